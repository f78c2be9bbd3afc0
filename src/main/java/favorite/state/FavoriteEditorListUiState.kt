/*
 * State of the favorite editor screen. Each default equals the value clearUiStateCoroutine writes,
 * so a fresh state matches a cleared one.
 */
package favorite.state

import app.favorites.editor.FavoriteEditorListAdapter
import com.talreza.android.base.model.ImageProduct

data class FavoriteEditorListUiState(
  val loading: Boolean = false,
  val favoriteSearchTerm: String = "",
  val hasSelectedProduct: Boolean = false,
  val selectedProduct: ImageProduct? = null,
  val productCategoryName: String? = null,
  val favoriteList: List<FavoriteEditorListAdapter.Item> = emptyList()
)
