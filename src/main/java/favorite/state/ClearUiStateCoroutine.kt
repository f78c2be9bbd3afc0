/*
 * Resets all six UI state fields to the defaults declared in FavoriteEditorListUiState, in one
 * setUiState update.
 */
package favorite.state

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel

fun clearUiStateCoroutine(viewModel: FavoriteEditorListViewModel) {
  viewModel.setUiState { state ->
    state.copy(
      loading = false,
      favoriteSearchTerm = "",
      hasSelectedProduct = false,
      selectedProduct = null,
      productCategoryName = null,
      favoriteList = emptyList()
    )
  }
}
