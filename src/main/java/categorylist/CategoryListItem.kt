package categorylist

import com.talreza.android.base.model.ProductCategory

/** Rows of the category picker. */
sealed class CategoryListItem {
    sealed class Row : CategoryListItem() {
        data class CategoryItem(val category: ProductCategory) : Row()
    }
}
