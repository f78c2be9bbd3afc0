package app.product

import com.talreza.android.base.model.ProductCategory

/** A stored product of the user, opened for editing together with its category. */
data class ProductToEditWithCategory(
    val id: Long?,
    val name: String?,
    val image: String?,
    val category: ProductCategory?,
)
