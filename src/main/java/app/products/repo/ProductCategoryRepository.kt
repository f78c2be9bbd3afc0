/*
 * Suspend operations for products and categories; each one returns a Result wrapper instead of the
 * bare value.
 */
package app.products.repo

import com.talreza.android.base.model.MyProduct
import com.talreza.android.base.model.ProductCategory
import result.Result

interface ProductCategoryRepository {

    suspend fun getUserProducts(userId: String): Result<List<MyProduct>>

    suspend fun getCategories(): Result<List<ProductCategory>>

    suspend fun verifyProduct(product: MyProduct): Result<Boolean>

    suspend fun prepareProduct(product: MyProduct): Result<MyProduct>
}
