/*
 * Keeps a user's favorite products and product lookups over local stores. Each call runs on the
 * injected dispatcher and returns Result.Error rather than throwing. Favorites are keyed by the
 * current Parse user's objectId. Toggling a favorite inserts or deletes its stored record, sends a
 * selected or deselected analytics event, then writes the whole local favorite list onto the Parse
 * user.
 */
package app.favorite.cache

import android.content.Context
import app.analytics.event.ProductEvent2.ProductDeselected
import app.analytics.event.ProductEvent2.ProductSelected
import app.editor.util.buildProductLayerInfo
import app.gl.types.TextureTarget
import app.product.mapper.ProductMapper
import app.product3.AssetRepository
import app.product3.EditorObjectRepository
import app.product3.LayerRepository
import analytics2.AnalyticsHandler
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ProductCategory
import com.parse.ParseUser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import myproducts.repository.MyProductsRepository
import result.Result

class FavoriteRepositoryImpl(
    val context: Context,
    val categoryDao: EditorObjectRepository,
    val productDao: LayerRepository,
    val favoriteDao: AssetRepository,
    val productMapper: ProductMapper,
    val eventBus: AnalyticsHandler,
    val dispatcher: CoroutineDispatcher
) : MyProductsRepository{
    /**
     * Read again on every access, so each call uses whoever is signed in at that moment.
     */
    private val currentUser: ParseUser
        get() = ParseUser.getCurrentUser()

    override suspend fun countFavorite(): Result<Int> = withContext(dispatcher) {
        try {
            Result.Success(favoriteDao.countAssets(currentUser.objectId))
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }
    }

    // Toggles the favorite state of the product and syncs the favorites to the Parse user.
    override suspend fun updateFavoriteItem(productId: String): Result<Unit> = withContext(dispatcher) {
        try {
            val user = currentUser
            // This lookup sets the toggle direction: null means the product is added, anything
            // else means it is removed.
            val favorite = favoriteDao.findAsset(productId)
            val productEntity = productDao.findLayer(productId)
            // A missing product makes the !! throw, which is caught and returned as Result.Error
            // before any favorite is inserted or deleted.
            val productModel = productMapper.toImageProduct(productEntity!!)
            withContext(dispatcher) {
                // Runs before the toggle, so if it throws, the favorite state stays unchanged.
                cacheFavoriteImages(this@FavoriteRepositoryImpl, productModel.imageUrl)
            }
            if (favorite == null) {
                val newFavorite = productMapper.createFavorite(user.objectId, productId)
                favoriteDao.insertAsset(newFavorite)
                eventBus.trackEvent(ProductSelected(productModel.buildProductLayerInfo(null)))
            } else {
                favoriteDao.deleteAsset(productId)
                eventBus.trackEvent(ProductDeselected(productModel.buildProductLayerInfo(null)))
            }
            // Runs after the insert or delete, so the uploaded list includes this change. Its own
            // exceptions are printed and swallowed, so Success is returned even when the sync
            // fails.
            updateUserFavorites(user)
            Result.Success(Unit)
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }
    }

    override suspend fun fetchProductCategory(name: String): Result<ProductCategory?> = withContext(dispatcher) {
        try {
            // A missing category gives Success(null), not an error.
            Result.Success(categoryDao.findByName(name)?.let(productMapper::toProductCategory))
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }
    }

    override suspend fun fetchFavoriteList(): Result<List<ImageProduct>> = withContext(dispatcher) {
        try {
            // Only PRODUCT_2D records are kept, and records with no product id or no matching
            // product row are dropped, so the result can be shorter than countFavorite.
            Result.Success(
                favoriteDao.listAssets(currentUser.objectId)
                    .filter { it.favoriteType == TextureTarget.PRODUCT_2D}
                    .map { it.productId?.let { id -> productDao.findLayer(id) } }
                    .filterNotNull()
                    .map(productMapper::toImageProduct)
            )
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }
    }

    override suspend fun searchProductByTerm(name: String): Result<List<ImageProduct>> = withContext(dispatcher) {
        try {
            // The page argument is always 100, whatever the search term.
            Result.Success(productDao.listLayersByNameAndPage(name, page = 100).map(productMapper::toImageProduct))
        } catch (throwable: Throwable) {
            Result.Error(throwable)
        }
    }


    private suspend fun updateUserFavorites(user: ParseUser) {
        try {
            val favorites = favoriteDao.listAssets(user.objectId)
            // The user is refetched before the field is overwritten, and saveEventually queues the
            // save instead of waiting for it.
            ParseUser.getCurrentUser().fetch()
            val parseFavorites = productMapper.toFavoriteMaps(favorites)
            val currentUser = ParseUser.getCurrentUser()
            // Replaces the whole field with the mapped local list, so the server copy matches
            // local storage.
            currentUser.put("favorite_products_2d", parseFavorites)
            currentUser.saveEventually()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }
}
