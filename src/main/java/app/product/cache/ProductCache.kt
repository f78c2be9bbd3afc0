/*
 * Suspending contract for the locally stored catalogue. Reads return their data wrapped in Result,
 * most of them taking an Int page. Writes save products or categories in bulk.
 */
package app.product.cache

import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.Product
import com.talreza.android.base.model.ProductCategory
import result.Result

/**
 * Local store of the catalogue (implemented by RoomProductDataSource).
 */
interface ProductCache {
    suspend fun getNewlyAddedImageProducts(page: Int): Result<List<ImageProduct>>
    suspend fun getCoverCategories(page: Int): Result<List<CoverProductCategory>>
    suspend fun searchImageProducts(query: String, page: Int): Result<List<ImageProduct>>
    suspend fun getMainImageCategories(page: Int): Result<List<ImageProductCategory>>
    suspend fun getImageProducts(category: ImageProductCategory, page: Int): Result<List<ImageProduct>>
    /**
     * The only list read without a page argument.
     */
    suspend fun getAllCategories(): Result<List<ProductCategory>>
    suspend fun getCoverProducts(category: CoverProductCategory, page: Int): Result<List<CoverProduct>>
    suspend fun getImageSubcategories(category: ImageProductCategory, page: Int): Result<List<ImageProductCategory>>
    /**
     * The latest* reads return a single item in Result, not a list.
     */
    suspend fun latestImageProduct(): Result<ImageProduct>
    /**
     * Writes return nothing, unlike the reads, which wrap their output in Result.
     */
    suspend fun saveProducts(products: List<Product>)
    suspend fun latestCategory(): Result<ProductCategory>
    /**
     * Returns one CoverProduct despite the plural name.
     */
    suspend fun latestCoverProducts(): Result<CoverProduct>
    suspend fun saveCategories(categories: List<ProductCategory>)
}
