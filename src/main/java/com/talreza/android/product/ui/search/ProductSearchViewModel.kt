/*
 * Runs product searches for typed or submitted text. Text emitted to queryFlow reaches search.
 * Each search cancels the previous search job before starting a new one. loading, results and
 * hasSearched describe the latest search. Each search that returns a value is reported to metric
 * with its result count.
 */
package com.talreza.android.product.ui.search

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.event.ProductEvent2
import util.asMutableLiveData
import util.getSuccessOrNull
import util.hasValue
import app.livedata.SingleEventLiveData
import app.product.repository.ProductRepository
import analytics2.AnalyticsHandler
import com.talreza.android.base.model.ImageProduct
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class ProductSearchViewModel(
    private val productRepository: ProductRepository,
    private val metric: AnalyticsHandler
) : ViewModel() {

    var searchJob: Job? = null

    val query: MutableLiveData<String> = MutableLiveData()
    @JvmField val loading: LiveData<Boolean> = MutableLiveData(false)
    @JvmField val results: LiveData<List<ImageProduct>> = MutableLiveData()
    @JvmField val hasSearched: LiveData<Boolean> = MutableLiveData(false)

    val resultClicks: LiveData<Unit> = SingleEventLiveData()

    private val queryFlow = MutableSharedFlow<String>()

    /**
     * The collector lives as long as viewModelScope. The shared flow has no buffer, so an emit
     * suspends until the collector takes the text and calls search.
     */
    init {
        viewModelScope.launch {
            queryFlow.collect { search(it) }
        }
    }

    fun clearSearch() {
        viewModelScope.launch {
            queryFlow.emit("")
        }

        // These are set directly so the fields clear right away. The empty emit reaches search
        // afterwards and also resets loading.
        query.asMutableLiveData().value = ""
        hasSearched.asMutableLiveData().value = false
    }

    fun emitQuery(text: String) {
        viewModelScope.launch {
            queryFlow.emit(text)
        }
    }

    fun searchCurrentQuery() {
        // A query that was never set falls back to the empty string, which search treats as blank.
        search(query.value ?: "")
    }

    fun search(query: String) {
        searchJob?.cancel()

        // postValue updates the field on the main thread later, so query.value may still hold the
        // old text right after this call.
        this.query.postValue(query)

        if (!query.isBlank()) {
            searchJob = viewModelScope.launch {
                loading.asMutableLiveData().value = true

                // Example: typing "ca" and then "cat" cancels the first job. When its request
                // returns, yield throws on the cancelled job, so the results for "ca" do not
                // overwrite those for "cat".
                productRepository.searchImageProducts(query, page = 100).let { result ->
                    yield()
                    if (result.hasValue) {
                        results.asMutableLiveData().value = result.getSuccessOrNull()
                        metric.trackEvent(
                            ProductEvent2.Search(
                                query,
                                ProductEvent2.ItemType.PRODUCT,
                                ProductEvent2.AssetType.PRODUCT_2D,
                                result.getSuccessOrNull()?.size ?: 0
                            )
                        )
                    }
                    // This also runs on failure. A failed search therefore ends loading and counts
                    // as searched, while results keeps its previous list.
                    hasSearched.asMutableLiveData().value = true
                    loading.asMutableLiveData().value = false
                }
            }
        } else {
            // A blank query starts no request and leaves results untouched.
            loading.asMutableLiveData().value = false
            hasSearched.asMutableLiveData().value = false
        }
    }

}
