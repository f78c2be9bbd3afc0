/*
 * Refreshes product data on the view model's scope, marking isFavoriteLoading true while the
 * repository refresh and list loads run in order.
 */
package app.product.images

import androidx.lifecycle.viewModelScope
import com.talreza.android.product.ui.database.ProductDatabaseViewModel
import kotlinx.coroutines.launch
import livedata.asMutableLiveData

fun ProductDatabaseViewModel.refreshDatabaseCoroutine() {
    viewModelScope.launch {
        isFavoriteLoading.asMutableLiveData().value = true
        productRepository.refresh()
        loadMainCategories()
        loadNewlyAddedProducts()
        // A separate launch returns at once, so the flag clears without waiting for my-products.
        viewModelScope.launch { loadMyProductsCoroutine() }
        isFavoriteLoading.asMutableLiveData().value = false
    }
}
