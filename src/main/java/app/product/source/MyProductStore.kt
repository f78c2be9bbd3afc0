/*
 * Declares a suspend contract for creating, editing, reading and deleting a user's own products,
 * keyed by a Long id or a user id string.
 */
package app.product.source

import app.product.ProductToEditWithCategory
import com.talreza.android.base.model.MyProduct

interface MyProductStore {
    /**
     * Path may be null when inserting but is required on update.
     */
    suspend fun insertProduct(name: String, description: String, category: String, path: String?)
    suspend fun updateProduct(
        name: String,
        id: Long,
        description: String?,
        category: String,
        path: String
    )
    suspend fun getProductById(id: Long): ProductToEditWithCategory?
    suspend fun deleteProduct(id : Long)
    suspend fun getUserProducts(userId: String): List<MyProduct>
    suspend fun deleteAllProducts()
}
