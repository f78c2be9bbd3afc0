package myproducts.repository

import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ProductCategory
import result.Result

/**
 * All calls suspend and wrap their outcome in Result; several payloads are nullable, so a
 * successful Result may still carry null.
 */
interface MyProductsRepository {

    // get the number of products
    suspend fun getMyProductCount(): Result<Int>

    // delete a Design entry
    suspend fun deleteMyProduct(design: String): Result<Unit?>

    // get a ProductCategory
    suspend fun getProductCategory(category: String): Result<ProductCategory?>

    // get []ImageProduct
    suspend fun getImageProducts(): Result<List<ImageProduct>?>

    // get []ImageProduct by category
    suspend fun getImageProductsByCategory(id: String): Result<List<ImageProduct>>
}
