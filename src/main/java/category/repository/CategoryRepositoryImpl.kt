/*
 * Adapts the editor object repository into a product category source by turning each result into a
 * ProductCategory, with an empty list as the fallback.
 */
package category.repository

import app.product.source.ProductCategorySource
import app.product3.EditorObjectRepository
import com.talreza.android.base.model.ProductCategory

class CategoryRepositoryImpl(private val categoryApi: EditorObjectRepository) : ProductCategorySource {
    override suspend fun searchProductCategories(name: String): List<ProductCategory> {
        return categoryApi.searchByName(name).map { it.toProductCategory() } ?: emptyList()
    }

    override suspend fun getProductCategories(): List<ProductCategory> {
        // The full category list comes from the repository's drafts listing.
        return categoryApi.listDrafts().map { it.toProductCategory() } ?: emptyList()
    }
}
