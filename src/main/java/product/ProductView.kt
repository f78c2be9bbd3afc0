package product

import java.util.Date

/**
 * Data class, so equality and copy cover every field listed.
 */
data class ProductView(
    val id: String,
    val created_at: Date,
    val updated_at: Date,
    val name: String,
    val description: String?,
    val sort_order: Int,
    val thumb_url: String,
    val image_url: String,
    val category_id: String?,
    val billing: String?,
    val is_favorite: Boolean,
)
