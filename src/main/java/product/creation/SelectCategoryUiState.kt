/*
 * Category picker screen state; the defaults give a non-loading, empty list.
 */
package product.creation

import categorylist.CategoryListItem.Row.CategoryItem

data class SelectCategoryUiState(
    val loading: Boolean = false,
    val categoryList: List<CategoryItem> = emptyList(),
)
