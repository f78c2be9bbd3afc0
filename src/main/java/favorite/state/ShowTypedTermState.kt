/*
 * A state reducer that stores the typed search term and turns loading on.
 */
package favorite.state

internal class ShowTypedTermState(private val state: FavoriteEditorEvent.TypeFavoriteTerm) :
    (FavoriteEditorListUiState) -> FavoriteEditorListUiState {
    override fun invoke(uiState: FavoriteEditorListUiState): FavoriteEditorListUiState =
        uiState.copy(loading = true, favoriteSearchTerm = state.value)
}
