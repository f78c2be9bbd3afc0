/*
 * User actions the favorite editor screen can send. The data classes carry the product or the
 * typed text that their action needs.
 */
package favorite.state

import com.talreza.android.base.model.ImageProduct

sealed interface FavoriteEditorEvent {

  object ClickedOnDoneButton: FavoriteEditorEvent

  object ClickedOnCloseButton : FavoriteEditorEvent

  object ClickedOnBackButton : FavoriteEditorEvent

  object ClickedOnAddButton : FavoriteEditorEvent

  data class ClickedOnFavoriteButton(val product: ImageProduct) : FavoriteEditorEvent

  data class ClickedOnShowItemInfoButton(val value: ImageProduct) : FavoriteEditorEvent

  object ClickedOnCleanSearchTermButton : FavoriteEditorEvent

  data class SelectImageProduct(val value: ImageProduct) : FavoriteEditorEvent

  data class TypeFavoriteTerm(val value: String) : FavoriteEditorEvent
}
