/*
 * Holds the list state for the favorite-products editor, loads or searches favorites from the
 * repository, and maps each product to a UI item tagged with whether it is paid. Text typed by the
 * user goes through searchTerms to searchFavoriteByTerm, while fetchFavorites loads the full list.
 * Both paths share listRequest, so only the newest load may replace favoriteList. handleEvent
 * turns each UI event into a state change, a one-shot effect, a repository call or an analytics
 * event. All state writes go through setUiState.
 */
package com.talreza.android.product.ui.favorite.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsHandler
import app.analytics.event.NavigationEvent
import app.editor.ui.DeferredAction
import app.imageproduct.ImageItemFactory
import app.purchase.PurchaseRepository
import favorite.model.ProductActionHandler
import favorite.state.FavoriteEditorEffect
import favorite.state.FavoriteEditorEvent
import favorite.state.FavoriteEditorListUiState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import myproducts.repository.MyProductsRepository
import result.Result
import app.livedata.SingleEventLiveData

/**
 * The ProductActionHandler methods, such as runIfPaidProduct, are forwarded to
 * productBillingRuleDelegate through interface delegation.
 */
public class FavoriteEditorListViewModel(
    private val metric: AnalyticsHandler,
    internal val favoriteRepository: MyProductsRepository,
    private val uiMapper: ImageItemFactory,
    private val billingService: PurchaseRepository,
    private val productBillingRuleDelegate: ProductActionHandler
) :
    ViewModel(),
    ProductActionHandler by productBillingRuleDelegate {

    public val effects: SingleEventLiveData<FavoriteEditorEffect> = SingleEventLiveData()
    public val effectsLiveData: LiveData<FavoriteEditorEffect> = effects


    private val mutableState: MutableLiveData<FavoriteEditorListUiState> = MutableLiveData(FavoriteEditorListUiState())
    public val state: LiveData<FavoriteEditorListUiState> = mutableState

    /**
     * This flow has no replay, so a term emitted while nobody is collecting is dropped. The
     * collector in init subscribes for the whole life of the ViewModel.
     */
    private val searchTerms: MutableSharedFlow<String> = MutableSharedFlow<String>()

    // Incremented by each list load so that only the latest one updates favoriteList.
    private var listRequest: Int = 0

    init {
        // The converted LiveData is not kept
        billingService.observeStatus().asLiveData()
        viewModelScope.launch {
            searchTerms.collect { term -> searchFavoriteByTerm(term) }
        }
    }

    private fun searchFavoriteByTerm(term: String) {
        viewModelScope.launch {
            // Suppose a search takes number 3 and a fetch then takes number 4. When the search
            // result arrives, 3 no longer matches 4, so the list stays unchanged.
            val request = ++listRequest
            when (val result = favoriteRepository.searchProductByTerm(term)) {
                is Result.Success -> setUiState {
                    // Returning this keeps the current state as it is. A failed result also leaves
                    // the list untouched.
                    if (request != listRequest) this else
                    copy(
                        favoriteList = result.data.map { imageProduct ->
                            uiMapper.createItem(
                                imageProduct,
                                billingService.isPaidProduct(imageProduct)
                            )
                        },
                    )
                }
                else -> {
                }
            }
        }
    }

    public fun fetchFavorites() {
        viewModelScope.launch {
            val request = ++listRequest
            when (val result = favoriteRepository.fetchFavoriteList()) {
                is Result.Success -> setUiState {
                    if (request != listRequest) this else
                    copy(
                        favoriteList = result.data.map {
                            // Each product is turned into a UI item together with its paid flag
                            // from billingService.
                            uiMapper.createItem(
                                it,
                                billingService.isPaidProduct(it)
                            )
                        },
                    )
                }
                else -> {
                }
            }
            // loading is cleared after every fetch, even when the result failed or was outdated.
            setUiState { copy(loading = false) }
        }
    }

    public fun handleEvent(event: FavoriteEditorEvent) {
        when (event) {
            is FavoriteEditorEvent.TypeFavoriteTerm ->                 {
                // The term is shown in the UI right away, and the search itself runs through the
                // searchTerms flow.
                setUiState { copy(favoriteSearchTerm = event.value) }
                viewModelScope.launch { searchTerms.emit(event.value) }
            }

            is FavoriteEditorEvent.ClickedOnShowItemInfoButton -> {
                // LiveData setValue needs the main thread, so handleEvent must be called from
                // there.
                effects.setValue(FavoriteEditorEffect.ProductInfoEffect.ProductInfoScreen(event.value))
            }

            is FavoriteEditorEvent.ClickedOnFavoriteButton ->
                viewModelScope.launch {
                    // The list is reloaded only after the update returns, so the reloaded list
                    // includes the change.
                    favoriteRepository.updateFavoriteItem(event.product.id)
                    fetchFavorites()
                }

            is FavoriteEditorEvent.SelectImageProduct -> {
                runIfPaidProduct(event.value, DeferredAction(this, event))
            }

            is FavoriteEditorEvent.ClickedOnAddButton -> {
                setUiState { copy(loading = true) }
                viewModelScope.launch {
                    // The empty-term search and fetchFavorites each take a new listRequest number.
                    // Only the one that starts last can set the list.
                    searchTerms.emit("")
                }
                fetchFavorites()
            }

            is FavoriteEditorEvent.ClickedOnBackButton -> {
                effects.setValue(FavoriteEditorEffect.ProductInfoEffect.ProductInfoDismissEffect)
            }

            is FavoriteEditorEvent.ClickedOnCloseButton -> {
                // Closing empties the list and clears loading but keeps the search term.
                viewModelScope.launch {
                    setUiState {
                        copy(
                            favoriteList = listOf(),
                            loading = false
                        )
                    }
                }
            }

            is FavoriteEditorEvent.ClickedOnDoneButton -> {
                // Only the term is cleared here. No new search or fetch starts.
                viewModelScope.launch { setUiState { copy(favoriteSearchTerm = "") } }
            }

            is FavoriteEditorEvent.ClickedOnCleanSearchTermButton -> {
                metric.trackEvent(
                    NavigationEvent.NavigationSelected(NavigationEvent.Destination.FavoriteProductsDestination),
                )
                fetchFavorites()
            }
        }
    }

    internal fun setUiState(update: FavoriteEditorListUiState.() -> FavoriteEditorListUiState) {
        // This relies on state always having a value, which holds because mutableState starts with
        // a default FavoriteEditorListUiState.
        mutableState.value = state.value!!.update()
    }
}
