/*
 * Loads the products of one category from the repository on the view model scope and publishes
 * them as a single list through products.
 */
package com.talreza.android.product.ui.category

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import analytics2.AnalyticsHandler
import livedata.asMutableLiveData
import extensions.getSuccessOrNull
import app.product.repository.ProductRepository
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ProductCategoryViewModel @Inject constructor(
    private val productRepository: ProductRepository,
    val analytics: AnalyticsHandler
) : ViewModel() {

    @JvmField val products: LiveData<List<ImageProduct>> = MutableLiveData<List<ImageProduct>>()

    var category: ImageProductCategory? = null

    fun loadProducts(category: ImageProductCategory) {
        viewModelScope.launch {
            val all = mutableListOf<ImageProduct>()
            // When getSuccessOrNull returns null, no items are copied and an empty list is still
            // published, which replaces any earlier result. The value 1000 is passed as the
            // repository's second argument.
            productRepository.getImageProductsByCategory(category, 1000)
                .getSuccessOrNull()?.onEach {
                    all.add(it)
                }
            // The list is published from the launched coroutine only after the whole result has
            // been copied.
            products.asMutableLiveData().value = all
        }
    }
}
