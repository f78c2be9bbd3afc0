/*
 * Loads the data for a product database screen and publishes it through LiveData fields that are
 * exposed as read-only but written by casting them back to mutable. Construction starts three
 * loads in separate coroutines on viewModelScope: main categories, newly added products, and the
 * user's products. Because each runs on its own, they can finish in any order, and a failed load
 * leaves its list unset. Navigation, dialog and product-action calls are forwarded to the injected
 * delegates through Kotlin interface delegation.
 */
package com.talreza.android.product.ui.database

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import favorite.model.ProductActionHandler
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.MyProduct
import app.dialog2.DialogStore
import extensions.asMutableLiveData
import extensions.getSuccessOrNull
import extensions.hasValue
import myproducts.repository.MyProductsRepository
import app.product.images.ProductMainCategoryAdapter.ProductMainCategoryItem
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import app.livedata.SingleEventLiveData
import app.repository.ProductRepository as MyProductsService
import app.postaction.ActionNavigator
import app.product.repository.ProductRepository

class ProductDatabaseViewModel(
    internal val productRepository: ProductRepository,
    private val favoriteRepository: MyProductsRepository,
    internal val myProductsService: MyProductsService,
    private val postActionDelegate: ActionNavigator,
    private val dialogDelegate: DialogStore,
    private val billingRuleDelegate: ProductActionHandler
) : ViewModel(), ActionNavigator by postActionDelegate,
    DialogStore by dialogDelegate,
    ProductActionHandler by billingRuleDelegate {

    /**
     * Each list is created as MutableLiveData, and the loaders write to it through
     * asMutableLiveData, so observers see only the read-only type.
     */
    val mainCategoryItems: LiveData<List<ProductMainCategoryItem>> = MutableLiveData()
    val newlyAddedProducts: LiveData<List<ImageProduct>> = MutableLiveData()
    val myProducts: LiveData<List<MyProduct>> = MutableLiveData()
    @JvmField val selectedCategory: LiveData<ImageProductCategory> = SingleEventLiveData()
    val isFavoriteLoading: LiveData<Boolean> = SingleEventLiveData()
    val isMyProductsLoading: LiveData<Boolean> = SingleEventLiveData()
    val featureResult: LiveData<Unit> = SingleEventLiveData()
    val dialogResult: LiveData<Unit> = SingleEventLiveData()

    init {
        loadMainCategories()
        loadNewlyAddedProducts()
        viewModelScope.launch {
            // runCatching turns an exception from fetchProducts into a failure result instead of
            // cancelling the coroutine, so myProducts simply keeps no value.
            val myProductsPayload = runCatching { myProductsService.fetchProducts() }
            if (myProductsPayload.isSuccess) {
                myProducts.asMutableLiveData().value = myProductsPayload.getOrNull()
            }
        }
    }

    fun loadMainCategories() {
        viewModelScope.launch {
            // Both async blocks start before either is awaited, so the favorite count and the
            // category request run at the same time.
            val favoriteDeferred = async {
                favoriteRepository.countFavorite()
            }

            val categoriesDeferred = async {
                productRepository.getImageProductCategories(
                    page = 100
                )
            }

            val favoriteCount = favoriteDeferred.await()
            val categories = categoriesDeferred.await()

            // The list is published only when both results pass hasValue, so if either one fails,
            // mainCategoryItems is left as it was.
            if (categories.hasValue && favoriteCount.hasValue) {
                // The favorites entry always comes first, followed by the main categories
                val favoriteItem = ProductMainCategoryItem.FavoriteItem(
                    favoriteCount.getSuccessOrNull() ?: 0
                )
                // The favorites entry is added first. For example, a count of 3 and two categories
                // give [FavoriteItem(3), CategoryItem, CategoryItem].
                val categoryItems = mutableListOf<ProductMainCategoryItem>()
                categoryItems.add(favoriteItem)
                categories.getSuccessOrNull()?.forEach {
                    categoryItems.add(ProductMainCategoryItem.CategoryItem(it))
                }
                mainCategoryItems.asMutableLiveData().value = categoryItems
            }
        }
    }

    fun loadNewlyAddedProducts() {
        viewModelScope.launch {
            val productsPayload = productRepository.getImageProducts(page = 25)
            // When hasValue is false, newlyAddedProducts keeps whatever it held before.
            if (productsPayload.hasValue) {
                newlyAddedProducts.asMutableLiveData().value = productsPayload.getSuccessOrNull()
            }
        }
    }
}
