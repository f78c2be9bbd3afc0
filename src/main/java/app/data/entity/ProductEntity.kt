package app.data.entity

import java.util.Date

/**
 * description, categoryId and billing may be null; both URLs and sortOrder are always set.
 */
data class ProductEntity(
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
)
