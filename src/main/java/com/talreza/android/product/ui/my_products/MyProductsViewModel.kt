/*
 * Loads the products from myProductsService once, when the view model is created, and exposes them
 * through products. Every ProductActionHandler call made on this class is forwarded to
 * billingDelegate.
 */
package com.talreza.android.product.ui.my_products

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.livedata.SingleEventLiveData
import app.repository.ProductRepository as MyProductsService
import livedata.asMutableLiveData
import com.talreza.android.base.model.MyProduct
import favorite.model.ProductActionHandler
import category.TextResolver
import kotlinx.coroutines.launch

class MyProductsViewModel(
    val myProductsService: MyProductsService,
    var categoryService: TextResolver,
    val billingDelegate: ProductActionHandler
) : ViewModel(), ProductActionHandler by billingDelegate {

    @JvmField val selectedProduct: LiveData<MyProduct> = SingleEventLiveData()
    val lastPurchase: LiveData<MyProduct> = SingleEventLiveData()
    val products: LiveData<List<MyProduct>> = MutableLiveData()

    init {
        viewModelScope.launch {
            // runCatching turns any thrown failure into null, so observers get a null list and the
            // coroutine does not crash.
            products.asMutableLiveData().value = runCatching { myProductsService.fetchProducts() }.getOrNull()
        }
    }
}
