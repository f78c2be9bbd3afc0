package app.favorites.editor

import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment
import favorite.state.FavoriteEditorEvent

/**
 * Forwards each query string unchanged to the fragment's favoriteViewModel as a
 * FavoriteEditorEvent.TypeFavoriteTerm event.
 */
class SearchQueryChangedHandler(
  private val fragment: FavoriteEditorListFragment
) : (String) -> Unit {
  override fun invoke(query: String) = fragment.favoriteViewModel.handleEvent(
    FavoriteEditorEvent.TypeFavoriteTerm(query)
  )
}
