/*
 * Holds product browsing state for a screen: premium status from billingService, purchase checks,
 * product selection and favorite toggling. ProductActionHandler members not written here go to
 * billingDelegate. purchaseProduct and toggleFavorite do not act directly. They wrap the product
 * in a DeferredAction or a ProductActionRunnable and hand it to runIfPaidProduct or to
 * checkFeatureAndRun.
 */
package com.talreza.android.product.ui.navigation

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import app.editor.ui.DeferredAction
import util.asMutableLiveData
import app.features.Destination
import app.features.Feature
import app.livedata.SingleEventLiveData
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.Product
import favorite.model.ProductActionHandler
import favorite.model.ProductActionRunnable
import category.TextResolver
import category.CategoryBinder
import app.purchase.PurchaseRepository
import myproducts.repository.MyProductsRepository

class ProductViewModel(
    @JvmField val billingService: PurchaseRepository,
    var categoryService: TextResolver,
    val favoriteRepository: MyProductsRepository,
    val billingDelegate: ProductActionHandler
) : ViewModel(), ProductActionHandler by billingDelegate {

    /**
     * asLiveData collects the status flow only while this LiveData has active observers.
     */
    @JvmField
    val isPremium = billingService.observeStatus().asLiveData()

    /** Product rows redraw (lock badges) when the status changes. */
    val favoriteRows: LiveData<Boolean> = isPremium
    /**
     * This is the same LiveData instance as isPremium and favoriteRows, so all three emit the same
     * value at the same time.
     */
    @JvmField
    val productsChanged: LiveData<Boolean> = isPremium

    val purchasedProduct: LiveData<ImageProduct> = SingleEventLiveData()
    val selectedProduct: LiveData<ImageProduct> = SingleEventLiveData()
    val refreshSignal: LiveData<Unit> = SingleEventLiveData()
    val favoriteSignal: LiveData<Unit> = SingleEventLiveData()
    val purchaseSignal: LiveData<Unit> = SingleEventLiveData()
    val errorSignal: LiveData<Unit> = SingleEventLiveData()
    val closeSignal: LiveData<Unit> = SingleEventLiveData()

    /**
     * A null product counts as not purchased, and billingService is not asked in that case.
     */
    fun isPurchased(product: Product?): Boolean = product != null && billingService.isPaidProduct(product)

    fun selectProduct(product: ImageProduct) {
        selectedProduct.asMutableLiveData().value = product
    }

    fun purchaseProduct(product: ImageProduct) = runIfPaidProduct(product, DeferredAction(this, product))

    /**
     * The runnable carries this view model, the product and sectionToReload. The Favorites feature
     * and the FAVORITES source are passed along with it.
     */
    fun toggleFavorite(product: ImageProduct, sectionToReload: CategoryBinder) = billingDelegate.checkFeatureAndRun(
        Feature.Favorites, source = Destination.FAVORITES, block = ProductActionRunnable(this, product, sectionToReload)
    )

}
