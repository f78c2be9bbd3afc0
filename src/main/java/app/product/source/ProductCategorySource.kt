/*
 * Declares suspend calls that list all product categories or search them by name.
 */
package app.product.source

import com.talreza.android.base.model.ProductCategory

interface ProductCategorySource {

    suspend fun searchProductCategories(name: String): List<ProductCategory>

    suspend fun getProductCategories(): List<ProductCategory>
}
