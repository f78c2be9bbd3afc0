/*
 * Maps a product category by wrapping it unchanged in a category list row item, with no other
 * conversion.
 */
package app.mapping

import categorylist.CategoryListItem
import com.talreza.android.base.model.ProductCategory

class CategoryMapperImpl : CategoryMapper {
    override fun mapCategory(category: ProductCategory): CategoryListItem.Row.CategoryItem =
        CategoryListItem.Row.CategoryItem(category)
}
