package billing

/**
 * A product as analytics and the editor see it: name and category of a catalogue or own product.
 */
data class ProductDraft(
    val isNewProduct: Boolean? = null,
    val productName: String,
    val categoryId: String? = null,
    val categoryName: String? = null,
)
