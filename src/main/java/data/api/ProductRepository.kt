/*
 * Suspending contract to list, refresh and delete MyProduct entries by id.
 */
package data.api

import com.talreza.android.base.model.MyProduct

interface ProductRepository {
    suspend fun loadMyProducts(): List<MyProduct>
    suspend fun refreshProducts()
    suspend fun removeProduct(productId: Long)
}
