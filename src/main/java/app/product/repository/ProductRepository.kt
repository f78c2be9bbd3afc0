/*
 * Defines the suspend contract for reading paged image products, cover products and their
 * categories, for searching image products, and for triggering a refresh. Every read returns a
 * Result wrapping a list.
 */
package app.product.repository

import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import result.Result

interface ProductRepository {

    suspend fun getImageProducts(page: Int) : Result<List<ImageProduct>>

    suspend fun getCoverProductCategories(page: Int) : Result<List<CoverProductCategory>>

    suspend fun searchImageProducts(query: String, page: Int) : Result<List<ImageProduct>>

    suspend fun getImageProductCategories(page: Int) : Result<List<ImageProductCategory>>

    suspend fun getImageProductsByCategory(
        category: ImageProductCategory,
        page: Int
    ) : Result<List<ImageProduct>>

    /**
     * Returns no value, so callers see new data only by reading again afterward.
     */
    suspend fun refresh()

    suspend fun getCoverProducts(
        category: CoverProductCategory,
        page: Int
    ) : Result<List<CoverProduct>>

    suspend fun getImageSubcategories(category: ImageProductCategory, page: Int) : Result<List<ImageProductCategory>>

}
