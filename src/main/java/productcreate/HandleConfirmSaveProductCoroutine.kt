/*
 * Saves the form: with progress shown, it updates the existing product when the state holds an id
 * or reports a new one otherwise, then logs a saved event, clears progress and emits a
 * back-navigation event.
 */
package productcreate

import app.analytics.event.ProductEvent
import billing.ProductDraft
import com.talreza.android.my_products.impl.ui.create.viewmodel.MyProductCreateViewModel

internal suspend fun MyProductCreateViewModel.handleConfirmSaveProduct() {
    updateUiState { copy(progress = true) }
    // The id decides both this branch and the isNewProduct flag below; plantName and
    // plantImagePath must be non-null here, or the !! throws.
    if (mutableUiState.value!!.id != null) {
        val id = mutableUiState.value!!.id!!
        val name = mutableUiState.value!!.plantName!!
        val image = mutableUiState.value!!.plantImagePath!!
        val categoryId = mutableUiState.value!!.category?.id
        productsCreateDelegate.updateItem(
            productId = id,
            productName = name,
            productImage = image,
            categoryId = categoryId,
        )
    } else {
        val name = mutableUiState.value!!.plantName!!
        val image = mutableUiState.value!!.plantImagePath!!
        val categoryId = mutableUiState.value!!.category?.id
        productsCreateDelegate.sendReport(name, image, categoryId)
    }
    metric.trackEvent(
        ProductEvent.ProductSaved(
            ProductDraft(
                isNewProduct = mutableUiState.value!!.id == null,
                productName = mutableUiState.value!!.plantName!!,
                categoryId = mutableUiState.value!!.category?.id,
                categoryName = mutableUiState.value!!.category?.name,
            ),
        ),
    )
    // Progress is cleared only when every step above returns without throwing.
    updateUiState { copy(progress = false) }
    stateSource.value = MyProductCreateEvent.MyProductCreateNavigation.NavigateBack
}
