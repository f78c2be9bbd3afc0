package app.myproducts.data

import app.product.ProductToEditWithCategory
import com.talreza.android.base.model.MyProduct
import com.talreza.android.base.model.ProductCategory

/**
 * Joins a stored product with its category for the edit screen.
 */
class ProductMapper {
    fun map(product: MyProduct, category: ProductCategory?) =
        ProductToEditWithCategory(product.id, product.name, product.imageUrl, category)
}
