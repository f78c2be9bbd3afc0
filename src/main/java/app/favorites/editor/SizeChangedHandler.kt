package app.favorites.editor

import android.util.Size
import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment
import livedata.asMutableLiveData

/**
 * Stores isUnlocked into the view model's portraitMode, then asks the view model to recompute its
 * layout from the fragment's resources and the given size.
 */
class SizeChangedHandler(
  private val fragment: FavoriteEditorListFragment
) : (Boolean, Size) -> Unit {

  override fun invoke(isUnlocked: Boolean, size: Size) {
    // portraitMode is set before updateLayout runs, so the layout code sees the new value.
    fragment.productsEditorViewModel.portraitMode.asMutableLiveData().value = isUnlocked
    fragment.productsEditorViewModel.updateLayout(
      fragment.resources,
      size
    )
  }
}
