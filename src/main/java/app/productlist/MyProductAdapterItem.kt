package app.productlist

/**
 * All fields except showDeleteButton are nullable, so rows must handle missing values.
 */
data class MyProductAdapterItem(
    val id: Long?,
    val name: String?,
    val category: String?,
    val image: String?,
    val showDeleteButton: Boolean,
)
