/*
 * Drives the product list screen. Each user action arrives as a MyProductListEvent in
 * handleIntent, which either updates the single MyProductListUiState held in LiveData or emits a
 * one-off MyProductListEffect for the view to act on. Loading goes through getMyProducts, which
 * maps repository results into list items using the current delete-mode flag, so deletes and syncs
 * end by calling it again. The repository and dialog interfaces are implemented by delegation, so
 * their members are called here as if they were the view model's own.
 */
package com.talreza.android.my_products.impl.ui.list.viewmodel

import analytics2.AnalyticsHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import com.talreza.android.R
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import kotlinx.coroutines.launch
import app.livedata.SingleEventLiveData
import app.mapping.ProductSyncer
import myproducts.list.AskToDeleteMyProduct
import myproducts.list.ClickedOnCreateProductButton
import myproducts.list.ConfirmDialogDismissed
import myproducts.list.ConfirmMyProductDelete
import myproducts.list.DismissDeleteDialog
import myproducts.list.MyProductListEffect
import myproducts.list.MyProductListEvent
import myproducts.list.MyProductListUiState
import myproducts.list.SetCanDeleteProductItemState
import myproducts.list.SetProgressState
import myproducts.list.ShowDefaultTab
import myproducts.list.ShowSecondTab
import myproducts.list.TabSelectionListener
import app.productlist.ProductAdapterItem
import data.api.ProductRepository
import app.analytics.event.ProductEvent

/**
 * Delegating to myProductsDelegate and dialogDelegate means every ProductRepository or DialogStore
 * call on this view model is served by those injected instances.
 */
@HiltViewModel
class MyProductsListViewModel @Inject constructor(
    private val mapper: ProductSyncer,
    private val dialogDelegate: DialogStore,
    internal val myProductsDelegate: ProductRepository,
    private val metric: AnalyticsHandler,
) : ViewModel(),
    ProductRepository by myProductsDelegate,
    DialogStore by dialogDelegate {

    /**
     * Navigation and dialog requests go on this separate stream rather than in uiState, so they
     * are not kept as part of the screen state.
     */
    private val effectChannel = SingleEventLiveData<MyProductListEffect>()
    val effects: LiveData<MyProductListEffect>
        get() = effectChannel

    /**
     * The state starts as a default MyProductListUiState, so value is non-null from construction
     * on, and the !! reads below rely on that.
     */
    private val mutableUiState = MutableLiveData(MyProductListUiState())
    val uiState: LiveData<MyProductListUiState>
        get() = mutableUiState

    /**
     * Sets refreshing first, then loads on viewModelScope. Only once loading returns does it
     * replace the list and clear progress and refreshing in one update. The delete flag is read as
     * each item is mapped, so items built after a delete-mode toggle carry the new flag.
     */
    fun getMyProducts() {
        setUiState { copy(refreshing = true) }
        viewModelScope.launch {
            val myProductList = loadMyProducts().map {
                mapper.toSummary(it, uiState.value!!.canDeleteProductItem)
            }
            setUiState { copy(progress = false, productList = myProductList, refreshing = false) }
        }
    }

    fun handleIntent(event: MyProductListEvent) {
        when (event) {
            is MyProductListEvent.ScreenLoaded -> {
                getMyProducts()
            }

            is MyProductListEvent.GoToCreateProductScreen -> {
                // A null filePath drops the event, so no analytics event is tracked and no
                // navigation is emitted.
                event.filePath?.let { path ->
                    metric.trackEvent(ProductEvent.ProductOpened(source = ProductEvent.ProductScope.MY_PRODUCTS))
                    effectChannel.value =
                        MyProductListEffect.MyProductListNavigation.CreateMyProductScreen(path)
                }
            }

            is MyProductListEvent.ClickedOnRefreshButton -> {
                effectChannel.value = MyProductListEffect.MyProductListNavigation.NavigateBack
            }

            MyProductListEvent.ProductDeleted -> {
                // The reload starts only after the sync returns, so the list reads what it stored.
                viewModelScope.launch {
                    refreshProducts()
                    getMyProducts()
                }
            }

            is MyProductListEvent.ClickedOnRetryButton -> {
                // toggle canDeleteProductItem
                val canDeleteProductItem = !uiState.value!!.canDeleteProductItem
                // copy of the list with the toggled flag on every item
                val uiProductList = uiState.value!!.productList.map {
                    // Each item is rebuilt from these five fields only. For example, when the flag
                    // goes from false to true, every row gets showDeleteButton = true while its
                    // id, name, category and image stay the same.
                    ProductAdapterItem(
                        productId = it.productId,
                        productName = it.productName,
                        category = it.category,
                        imageUrl = it.imageUrl,
                        showDeleteButton = canDeleteProductItem
                    )
                }
                setUiState(SetCanDeleteProductItemState(canDeleteProductItem = canDeleteProductItem, productList = uiProductList))
            }

            is MyProductListEvent.SwipedToDeleteProduct -> {
                // The list must be non-empty, and position is used directly as an index into the
                // current list.
                if (uiState.value!!.productList.isNotEmpty()) {
                    val productItem = uiState.value!!.productList[event.position]
                    effectChannel.value = AskToDeleteMyProduct(productItem)
                }
            }

            is ShowSecondTab -> {
                effectChannel.value = MyProductListEffect.MyProductListNavigation.NavigateUp
                // Both tab events emit their effect first and then close the current dialog
                // through the DialogStore delegate.
                dismissDialog()
            }

            is ShowDefaultTab -> {
                effectChannel.value = MyProductListEffect.MyProductListNavigation.ShowErrorDialog
                dismissDialog()
            }

            is MyProductListEvent.ClickedOnBackButton -> {
                // The selection callback is given this view model as its argument.
                showDialog(
                    DialogConfig.BottomSheetConfig(
                        itemsArrayRes = R.array.my_products_image_options_items,
                        titleStringRes = R.string.my_products_image_options,
                        selectionCallback = TabSelectionListener(this)
                    )
                )
            }

            is ClickedOnCreateProductButton -> {
                effectChannel.value = ConfirmDialogDismissed
            }

            is ConfirmMyProductDelete -> {
                // The delete dialog is closed and progress is shown at once. Removal and reload
                // then run in order in one coroutine, so the reload starts only after
                // removeProduct returns.
                effectChannel.value = DismissDeleteDialog
                setUiState(SetProgressState)
                viewModelScope.launch {
                    // productId must be non-null here, or the !! throws inside the coroutine.
                    removeProduct(event.product.productId!!)
                    getMyProducts()
                }
            }

            is MyProductListEvent.ClickedOnDeleteProductButton -> {
                if (uiState.value!!.productList.isNotEmpty()) {
                    // Matches by productId. If no item matches, or the list is empty, the event is
                    // ignored.
                    val productItem: ProductAdapterItem? = uiState.value!!.productList.firstOrNull { it.productId == event.productId }
                    if (productItem != null) {
                        effectChannel.value = AskToDeleteMyProduct(productItem)
                        // Leaves handleIntent as soon as the request is emitted.
                        return
                    }
                }
            }

            is MyProductListEvent.GoToEditProductScreen -> {
                effectChannel.value = MyProductListEffect.MyProductListNavigation.EditMyProductScreen(event.id)
            }
        }
    }

    /**
     * Applies the update lambda with the current state as receiver and publishes the result, so a
     * call like copy(refreshing = true) changes one field and keeps the rest. Because it sets
     * MutableLiveData.value, it must run on the main thread.
     */
    internal fun setUiState(update: MyProductListUiState.() -> MyProductListUiState) = with(uiState) {
        mutableUiState.value = value!!.update()
    }
}
