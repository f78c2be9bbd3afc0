/*
 * Reducer that turns on loading and empties the search term, copying every other field unchanged.
 */
package favorite.state

object LoadingUiStateReducer : (FavoriteEditorListUiState) -> FavoriteEditorListUiState {
  override fun invoke(state: FavoriteEditorListUiState): FavoriteEditorListUiState {
    return state.copy(loading = true, favoriteSearchTerm = "")
  }
}
