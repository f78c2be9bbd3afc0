/*
 * Keeps a local product store in step with a remote service, running every operation on the
 * injected dispatcher. Writes are saved locally first and then sent to the remote side; only on a
 * successful remote result is the local row written again, with the mapper merging in the returned
 * data. The user product read pulls remote products into the local store before answering from
 * local search. A failed remote result leaves local data as it was written.
 */
package category.repository

import app.mapping.ProductSyncer
import app.product.ProductToEditWithCategory
import app.product.source.MyProductStore
import app.products.repo.ProductCategoryRepository
import app.products.repo.ProductDataSource
import app.data.entity.CategoryEntity
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.MyProduct
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import result.Result
import java.util.Date

internal class MyProductsRepositoryImpl(
    private val mapper: ProductSyncer,
    private val localDataSource: ProductDataSource,
    private val remoteDataSource: ProductCategoryRepository,
    private val dispatcher: CoroutineDispatcher,
) : MyProductStore {
    /**
     * Fetches remote categories and, only on success, maps each one to a CategoryEntity and passes
     * the whole list to reorderProducts; a non-success result does nothing. The !! on createdAt,
     * updatedAt and id throw if any remote category lacks one, which aborts the batch before any
     * local write.
     */
    override suspend fun deleteAllProducts() = withContext(dispatcher) {
        val response = remoteDataSource.getCategories()
        if (response is Result.Success) {
            val categories = response.data.map {
                CategoryEntity(
                    createdAt = it.createdAt!!,
                    updatedAt = it.updatedAt!!,
                    name = it.name.orEmpty(),
                    id = it.id!!,
                    thumbUrl = it.thumbUrl.orEmpty(),
                    parentId = it.parentId,
                    texture = it is CoverProductCategory,
                    billing = it.billing,
                    sortOrder = it.sortOrder
                )
            }
            localDataSource.reorderProducts(categories)
        }
    }

    override suspend fun getProductById(productId: Long): ProductToEditWithCategory? =
        withContext(dispatcher) { localDataSource.getProductDetail(productId) }

    override suspend fun deleteProduct(productId: Long) = withContext(dispatcher) {
        // With no local row for the id, the method returns without calling the remote side.
        val product =
            localDataSource.getProductById(productId) ?: return@withContext
        // Soft delete: the row is kept, flagged deleted and unsynced with a fresh updatedAt, and
        // saved before the remote call so the deletion persists even if that call fails.
        val deleteR = product.copy(synced = false, deleted = true, updatedAt = Date())
        localDataSource.updateProduct(deleteR)
        val r = remoteDataSource.verifyProduct(deleteR)
        // synced is set only when the remote call succeeds and returns true. On an error or
        // false, the deleted row stays with synced = false.
        if (r is Result.Success && r.data) {
            val deleteF = deleteR.copy(synced = true)
            localDataSource.updateProduct(deleteF)
        }
    }

    override suspend fun getUserProducts(userId: String): List<MyProduct> =
        withContext(dispatcher) {
            when (val response = remoteDataSource.getUserProducts(userId)) {
                is Result.Success -> {// map and insert in db
                    // The !! on objectId throws for a remote product without one, stopping the
                    // loop with earlier inserts and updates already written.
                    response.data.forEach { remoteProduct ->
                        val localProduct =
                            localDataSource.getProductByCode(remoteProduct.objectId!!)
                        if (localProduct == null) {
                            localDataSource.insertProduct(remoteProduct)
                        } else {
                            // Rows with synced false hold local changes not yet confirmed
                            // remotely, so remote data is not allowed to overwrite them.
                            if (localProduct.synced) {
                                mapper.restore(remoteProduct, localProduct)
                                    .let { localDataSource.updateProduct(it) }
                            }
                        }
                    }
                }

                else -> {}
            }
            // Runs whether or not the remote fetch succeeded, so on failure callers still get the
            // existing local rows.
            return@withContext localDataSource.searchProducts(userId = userId)
        }

    override suspend fun updateProduct(
        supabaseId: String,
        productId: Long,
        category: String?,
        thumbUrl: String,
        name: String,
    ) = withContext(dispatcher) {
        val product = localDataSource.getProductById(productId) ?: return@withContext
        val now = Date()
        // The single thumbUrl argument is written to thumbUrl, originalImageUrl and imageUrl
        // alike.
        val productUpdated = product.copy(
            updatedAt = now,
            name = name,
            thumbUrl = thumbUrl,
            categoryId = category,
            originalImageUrl = thumbUrl,
            imageUrl = thumbUrl,
        )
        localDataSource.updateProduct(productUpdated)
        // The edited row is already stored, so a failed remote call keeps the local edit without
        // remote fields merged in.
        val response = remoteDataSource.prepareProduct(productUpdated)
        if (response is Result.Success) {
            val newProduct = mapper.merge(productUpdated, remote = response.data)
            localDataSource.updateProduct(newProduct)
        }
    }

    override suspend fun insertProduct(
        productId: String,
        name: String,
        category: String,
        thumbUrl: String?,
    ) = withContext(dispatcher) {
        val product =
            mapper.create(productId, name, category, thumbUrl)
        // The returned id is used to read the row back, so the product sent to the remote side
        // carries its locally assigned id; if that read finds nothing, no remote call is made.
        val insertedProductId = localDataSource.insertProduct(product)
        val productWithId = localDataSource.getProductById(insertedProductId) ?: return@withContext
        val response = remoteDataSource.prepareProduct(productWithId)
        if (response is Result.Success) {
            val newProduct = mapper.merge(productWithId, remote = response.data)
            localDataSource.updateProduct(newProduct)
        }
    }
}
