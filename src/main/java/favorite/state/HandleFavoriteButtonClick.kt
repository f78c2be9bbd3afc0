package favorite.state

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel

// Handle clicks on any favorite button
internal suspend fun FavoriteEditorListViewModel.handleFavoriteButtonClick(event: FavoriteClickEvent) {
    // Loading is raised before the delete; searchFavoriteByTerm lowers it again when it finishes.
    setUiState { current -> current.copy(loading = true) }
    // Any favorite click removes the product; it never adds one.
    myProductsRepository.deleteMyProduct(event.value.id)
    // Refresh the results for the current search term, or hide them when there is no term.
    val term = uiState.value.favoriteSearchTerm
    when {
        term.isNotEmpty() -> searchFavoriteByTerm(uiState.value.favoriteSearchTerm)
        else -> hideSearchResults()
    }
}
