/*
 * Suspending contract to load, update and delete one editable product by id, and to send a report
 * with an optional category.
 */
package data.api

import app.product.ProductToEditWithCategory

interface DesignRemoteSource {
    suspend fun fetchDetails(id: Long): ProductToEditWithCategory?
    suspend fun updateItem(productId: Long, categoryId: String?, productImage: String, productName: String)
    suspend fun removeItem(id: Long)
    suspend fun sendReport(subject: String, message: String, category: String?)
}
