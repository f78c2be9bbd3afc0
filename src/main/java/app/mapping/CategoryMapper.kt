package app.mapping

import categorylist.CategoryListItem
import com.talreza.android.base.model.ProductCategory

/**
 * Mapper that provides binding between a [ProductCategory] and [CategoryListItem.Row.CategoryItem]
 */
interface CategoryMapper {
    /**
     * Map a [ProductCategory] into a [CategoryListItem.Row.CategoryItem]
     */
    fun mapCategory(category: ProductCategory): CategoryListItem.Row.CategoryItem
}
