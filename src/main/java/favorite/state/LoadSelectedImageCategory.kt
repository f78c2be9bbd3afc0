/*
 * Marks a chosen image product as selected in the UI state and fetches its category name from
 * favoriteRepository.
 */
package favorite.state

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import result.Result

internal suspend fun FavoriteEditorListViewModel.loadSelectedImageCategory(state: FavoriteEditorEvent.SelectImageProduct) {
    // Without a category id nothing changes, so the product is not marked selected.
    state.value.categoryId?.let { categoryId ->
        when (val categoryResult = favoriteRepository.fetchProductCategory(categoryId)) {
            is Result.Success -> {
                setUiState {
                    copy(
                        hasSelectedProduct = true,
                        selectedProduct = state.value,
                        productCategoryName = categoryResult.data?.name
                    )
                }
            }

            else -> {
                // Any non-success result still selects the product but leaves the category name
                // null.
                setUiState {
                    copy(
                        hasSelectedProduct = true,
                        selectedProduct = state.value,
                        productCategoryName = null
                    )
                }
            }
        }
    }
}
