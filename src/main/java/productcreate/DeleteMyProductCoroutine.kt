/*
 * View model extension that removes the stored item if the state has an id, reports a metric from
 * the current name and category, clears progress, then emits NavigateBack.
 */
package productcreate

import app.analytics.event.ProductEvent
import billing.ProductDraft
import com.talreza.android.my_products.impl.ui.create.viewmodel.MyProductCreateViewModel

suspend fun MyProductCreateViewModel.deleteMyProduct() {
    mutableUiState.value!!.id?.let { productsCreateDelegate.removeItem(id = it) }
    // The state is read after removal, and plantName must be set, or the !! throws before progress
    // is cleared or navigation is emitted.
    metric.trackEvent(
        ProductEvent.ProductEdited(
            ProductDraft(
                null,
                mutableUiState.value!!.plantName!!,
                mutableUiState.value!!.category?.id,
                mutableUiState.value!!.category?.name
            )
        )
    )
    updateUiState(ClearUiState)
    stateSource.value = MyProductCreateEvent.MyProductCreateNavigation.NavigateBack
}
