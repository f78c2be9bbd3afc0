/*
 * Fetches products from myProductsService and publishes them to myProducts; a thrown error or an
 * empty list leaves the previous value untouched.
 */
package app.product.images

import com.talreza.android.product.ui.database.ProductDatabaseViewModel
import livedata.asMutableLiveData

suspend fun ProductDatabaseViewModel.loadMyProductsCoroutine() {
    val products = runCatching { myProductsService.fetchProducts() }.getOrDefault(emptyList())
    if (products.isNotEmpty()) {
        myProducts.asMutableLiveData().value = products
    }
}
