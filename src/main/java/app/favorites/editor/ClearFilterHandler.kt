/*
 * Turns a call with no arguments into a FavoriteEditorEvent.ClickedOnAddButton sent to the
 * fragment's favoriteViewModel.
 */
package app.favorites.editor

import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment
import favorite.state.FavoriteEditorEvent

class ClearFilterHandler(
  private val fragment: FavoriteEditorListFragment
) : () -> Unit {

  override fun invoke() = fragment.favoriteViewModel.handleEvent(
    FavoriteEditorEvent.ClickedOnAddButton
  )
}
