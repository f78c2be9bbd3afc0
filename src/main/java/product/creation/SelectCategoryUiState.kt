package product.creation

import category.CategoryModel.Section.CategoryItem

/**
 * Defaults describe the initial screen: not loading and no categories yet.
 */
data class SelectCategoryUiState(
    val loading: Boolean = false,
    val categoryList: List<CategoryItem> = emptyList(),
)
