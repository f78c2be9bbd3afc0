/*
 * Loads the stored product for the given id and, if one is found, merges it into the state in edit
 * mode and logs a viewed event; when nothing is found the state is left untouched.
 */
package productcreate

import app.analytics.event.ProductEvent
import billing.ProductDraft
import com.talreza.android.my_products.impl.ui.create.viewmodel.MyProductCreateViewModel

internal suspend fun MyProductCreateViewModel.initScreen(params: MyProductCreateAction.OnInitScreen) {
    val item = productsCreateDelegate.fetchDetails(params.id)
    if (item != null) {
        // Values the user already entered take precedence over the stored ones.
        updateUiState {
            // For example, a typed name "Fern" over a stored "Ivy" keeps "Fern", while a blank
            // name takes "Ivy"; a current category that differs from the stored one is kept.
            copy(
                progress = false,
                id = item.id,
                plantImagePath = if (!plantImagePath.isNullOrBlank() && item.image != plantImagePath) plantImagePath else item.image,
                plantQuantity = 1,
                plantName = if (!plantName.isNullOrBlank() && item.name != plantName) plantName else item.name,
                category = item.category.takeUnless { cat ->
                    (category != null && (cat != category))
                } ?: category,
                showButtonToDelete = true,
            )
        }
        // Reads the merged state, so the event carries the values the user kept.
        metric.trackEvent(
            ProductEvent.ProductViewed(
                ProductDraft(
                    isNewProduct = null,
                    productName = mutableUiState.value!!.plantName ?: "",
                    categoryId = mutableUiState.value!!.category?.id,
                    categoryName = mutableUiState.value!!.category?.name,
                ),
            ),
        )
    }
}
