/*
 * Syncs the current user's products and all product categories with a Parse backend and wraps each
 * outcome in a Result. Reads page through Parse queries in blocks of 1000 and map the rows to app
 * models. Writes first look up the existing remote object by objectId through
 * getRemoteMyProductIfExists, copy local fields onto it, and save it under the current Parse user.
 * Each overriding method catches any Throwable, logs it, reports it to the analytics handler and
 * returns Result.Error instead of throwing. The constructor registers both Parse subclasses so
 * that queries return those types.
 */
package app.myproducts.data2

import analytics2.AnalyticsHandler
import android.net.Uri
import app.editor.util.getSuccessOrNull
import app.editor.util.hasValue
import app.editor.util.isLocalUri
import app.editor.util.logThrowable
import app.parse.coroutines.awaitFind
import app.products.repo.ProductCategoryRepository
import app.support.AppUtils
import com.talreza.android.base.model.MyProduct
import com.talreza.android.base.model.ProductCategory
import com.talreza.android.base.parse.model.ParseImageCategory
import com.talreza.android.base.parse.model.ParseMyProductModel
import com.parse.ParseFile
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import result.Result
import java.io.File

class ParseMyProductsDataSource(val analyticsHandler: AnalyticsHandler): ProductCategoryRepository {
    init {
        ParseObject.registerSubclass(ParseMyProductModel::class.java)
        ParseObject.registerSubclass(ParseImageCategory::class.java)
    }

    /**
     * Returns the matching remote object, or a fresh unsaved model when the product has no
     * objectId or no row matches; saving that fresh model creates a new remote row.
     */
    suspend fun getRemoteMyProductIfExists(myProduct: MyProduct): ParseMyProductModel {
        var parseMyProduct = ParseMyProductModel()
        val remoteObjectId = myProduct.objectId
        if (remoteObjectId != null) {
            val parseQuery = ParseQuery.getQuery(ParseMyProductModel::class.java)
            parseQuery.limit = 1
            parseQuery.whereEqualTo("objectId", remoteObjectId)
            val foundRemoteResult = parseQuery.awaitFind()
            if (foundRemoteResult.isNotEmpty()) {
                parseMyProduct = foundRemoteResult.first()
            }
        }
        return parseMyProduct
    }


    override suspend fun getUserProducts(userId: String): Result<List<MyProduct>> {
        return try {
            val products = mutableListOf<ParseMyProductModel>()
            // Each pass skips the rows already collected and stops only when a page comes back
            // empty, so 2500 products take four queries (1000, 1000, 500, then 0).
            do {
                val query = ParseQuery.getQuery(ParseMyProductModel::class.java).apply {
                    limit = 1000
                    skip = products.size
                    // Rows are filtered by the current Parse user and ascending updatedAt keeps
                    // page boundaries in a fixed order.
                    whereEqualTo("user", ParseUser.getCurrentUser())
                    addAscendingOrder("updatedAt")
                }
                val found = query.awaitFind()
                products.addAll(found)
            } while (found.isNotEmpty())
            val result = AppUtils.mapToResult(analyticsHandler, products) {
                it.toMyProduct()
            }
            // A result with a value is rewrapped as a new Success; any other result is returned as
            // mapToResult produced it.
            if (result.hasValue()) {
                Result.Success (result.getSuccessOrNull()!!)
            } else result
        }  catch (e: Throwable) {
            logThrowable(e)
            analyticsHandler.reportError(e)
            Result.Error(e)
        }
    }

    override suspend fun getCategories(): Result<List<ProductCategory>> {
        return try {
            val categories = mutableListOf<ParseImageCategory>()
            do {
                val query = ParseQuery.getQuery(ParseImageCategory::class.java).apply {
                    limit = 1000
                    skip = categories.size
                    addAscendingOrder("updatedAt")
                }
                val found = query.awaitFind()
                categories.addAll(found)
            } while (found.isNotEmpty())
            AppUtils.mapToResult(analyticsHandler, categories) {
                it.toProductCategory()
            }
        } catch (e: Throwable) {
            logThrowable(e)
            analyticsHandler.reportError(e)
            Result.Error(e)
        }
    }

    override suspend fun verifyProduct(product: MyProduct): Result<Boolean> {
        return try {
            val remoteParseProduct = getRemoteMyProductIfExists(product)
            remoteParseProduct.apply {
                // Only the deleted flag, the device timestamps and the owner are copied here;
                // name, category and images are left as they are on the remote object.
                deleted = product.deleted
                deviceCreatedAt = product.localCreatedAt
                deviceUpdatedAt = product.localUpdatedAt
                user = ParseUser.getCurrentUser()
            }
            remoteParseProduct.save()
            Result.Success(true)
        } catch (e: Throwable) {
            logThrowable(e)
            analyticsHandler.reportError(e)
            Result.Error(e)
        }

    }

    /**
     * Name, category and image files are pushed as well as the sync fields, and the saved object
     * is mapped back so the caller gets the remote state.
     */
    override suspend fun prepareProduct(product: MyProduct): Result<MyProduct> {
        return try {
            val parseMyProduct = getRemoteMyProductIfExists(product)
            parseMyProduct.apply {
                deleted = product.deleted
                deviceCreatedAt = product.localCreatedAt
                deviceUpdatedAt = product.localUpdatedAt
                // A null name throws here, which the catch turns into Result.Error.
                name = product.name!!
                // A missing categoryId sets category to null, clearing any category already stored
                // remotely; otherwise only a pointer by id is set, with no fetch.
                category = product.categoryId?.let {
                    ParseObject.createWithoutData(ParseImageCategory::class.java, it)
                }
            }
            // Null paths become empty strings so Uri.parse always gets input; the null checks
            // below still keep empty paths from being uploaded.
            val imageUrl = Uri.parse(product.imageUrl ?: "")
            val thumbUrl = Uri.parse(product.thumbUrl ?: "")
            val originalImageUrl = Uri.parse(product.originalImageUrl ?: "")
            // Only paths that isLocalUri reports as local are uploaded as new ParseFiles; for any
            // other value the existing remote file field is left unchanged.
            if (imageUrl.isLocalUri() && product.imageUrl != null) {
                val file = File(product.imageUrl!!)
                val parseFile = ParseFile(file)
                parseMyProduct.image = parseFile
            }
            if (thumbUrl.isLocalUri() && product.thumbUrl != null) {
                val file = File(product.thumbUrl!!)
                val parseFile = ParseFile(file)
                parseMyProduct.thumb = parseFile
            }
            if (originalImageUrl.isLocalUri() && product.originalImageUrl != null) {
                val file = File(product.originalImageUrl!!)
                val parseFile = ParseFile(file)
                parseMyProduct.original_image = parseFile
            }
            parseMyProduct.user = ParseUser.getCurrentUser()
            parseMyProduct.save()
            Result.Success(parseMyProduct.toMyProduct())
        } catch (e: Throwable) {
            logThrowable(e)
            analyticsHandler.reportError(e)
            Result.Error(e)
        }
    }
}
