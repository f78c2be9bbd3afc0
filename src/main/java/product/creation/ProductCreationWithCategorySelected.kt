/*
 * Product creation state that carries the category the user selected.
 */
package product.creation

import com.talreza.android.base.model.ProductCategory

data class ProductCreationWithCategorySelected(val category: ProductCategory) : ProductCreationState
