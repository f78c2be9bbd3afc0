/*
 * Forwards a typed-term event's value into the view model's typedTermFlow.
 */
package favorite.state

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel

internal suspend fun FavoriteEditorListViewModel.emitTypedTerm(event: FavoriteEditorEvent.TypeFavoriteTerm) {
    typedTermFlow.emit(event.value)
}
