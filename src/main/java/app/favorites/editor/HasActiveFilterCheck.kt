/*
 * Reports true when either isLoading or portraitMode holds true. A null value counts as false.
 */
package app.favorites.editor

import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment

class HasActiveFilterCheck(
  private val fragment: FavoriteEditorListFragment
) : () -> Boolean {

  override fun invoke() =
    fragment.productsEditorViewModel.isLoading.value ?: false ||
      fragment.productsEditorViewModel.portraitMode.value ?: false
}
