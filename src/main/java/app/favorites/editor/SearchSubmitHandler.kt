package app.favorites.editor

import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment
import favorite.state.FavoriteEditorEvent

/**
 * Sends the submitted query to favoriteViewModel as TypeFavoriteTerm, which is the same event
 * SearchQueryChangedHandler sends.
 */
class SearchSubmitHandler(
  private val fragment: FavoriteEditorListFragment
) : (String) -> Unit {

  override fun invoke(query: String) =
    fragment.favoriteViewModel.handleEvent(FavoriteEditorEvent.TypeFavoriteTerm(query))
}
