/*
 * Suspend storage operations for products. The lookups by id and code, and getProductDetail,
 * return nullable values. insertProduct returns a Long, the same type that getProductById takes.
 */
package app.products.repo

import app.data.entity.CategoryEntity
import app.product.ProductToEditWithCategory
import com.talreza.android.base.model.MyProduct

interface ProductDataSource {

    suspend fun getProductDetail(productId: Long): ProductToEditWithCategory?

    suspend fun searchProducts(userId: String): List<MyProduct>

    suspend fun reorderProducts(categories: List<CategoryEntity>)

    suspend fun insertProduct(product: MyProduct): Long

    suspend fun updateProduct(product: MyProduct)

    suspend fun getProductById(id: Long): MyProduct?

    suspend fun getProductByCode(code: String): MyProduct?

}
