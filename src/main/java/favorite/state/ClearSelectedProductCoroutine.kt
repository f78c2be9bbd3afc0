/*
 * Clears only the selected product, leaving hasSelectedProduct and every other state field
 * unchanged.
 */
package favorite.state

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel

fun clearSelectedProductCoroutine(viewModel: FavoriteEditorListViewModel) {
  viewModel.setUiState { state -> state.copy(selectedProduct = null) }
}
