package myproducts.repository

import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ProductCategory
import result.Result

/**
 * All calls suspend and wrap their outcome in Result; several payloads are nullable, so a
 * successful Result may still carry null.
 */
interface MyProductsRepository {

    // get the number of favourite products
    suspend fun countFavorite(): Result<Int>

    // toggle the favourite state of a product
    suspend fun updateFavoriteItem(productId: String): Result<Unit>

    // get a ProductCategory
    suspend fun fetchProductCategory(name: String): Result<ProductCategory?>

    // get []ImageProduct
    suspend fun fetchFavoriteList(): Result<List<ImageProduct>>

    // get []ImageProduct by name
    suspend fun searchProductByTerm(name: String): Result<List<ImageProduct>>
}
