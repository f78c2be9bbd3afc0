package app.productlist

/** One row of the user's product list. */
data class ProductAdapterItem(
    val productId: Long?,
    val productName: String?,
    val category: String?,
    val imageUrl: String?,
    val showDeleteButton: Boolean,
)
