/*
 * Resets the search term; the debounced collector drops blank terms, so this starts no search.
 */
package favorite.state

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel

suspend fun cleanSearchTermCoroutine(viewModel: FavoriteEditorListViewModel) {
  viewModel.searchTermFlow.emit(value = "")
}
