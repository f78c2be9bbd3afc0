/*
 * An immutable product record; description, category id and billing may be null.
 */
package product

import java.util.Date

data class ProductView(
    val id: String,
    val createdAt: Date,
    val updatedAt: Date,
    val name: String,
    val description: String?,
    val sortOrder: Int,
    val thumbUrl: String,
    val imageUrl: String,
    val categoryId: String?,
    val billing: String?,
    val isFavorite: Boolean,
)
