/*
 * Implements ProductRepository by delegating to a MyProductStore, and reads the current user from
 * a UserRepository to scope product lookups.
 */
package app.myproducts

import app.product.source.MyProductStore
import app.user.UserRepository
import com.talreza.android.base.model.MyProduct
import data.api.ProductRepository

class MyProductsViewModelDelegateImpl(
    private val productsSource: UserRepository,
    private val repository: MyProductStore
) : ProductRepository {

    override suspend fun removeProduct(id: Long) {
        repository.deleteProduct(id)
    }

    override suspend fun refreshProducts() {
        // Refreshing only deletes every stored product; nothing is reloaded here.
        repository.deleteAllProducts()
    }

    override suspend fun loadMyProducts(): List<MyProduct> {
        val currentUser = productsSource.currentUser()
        // A null user or a null id yields an empty list and skips the store query.
        return currentUser.value?.id?.let {
            repository.getUserProducts(it)
        } ?: emptyList()
    }
}
