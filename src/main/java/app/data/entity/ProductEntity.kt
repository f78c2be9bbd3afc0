/*
 * Room entity for the product table, one row per product, with each property mapped to an
 * explicitly named snake_case column.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

/**
 * The primary key is the string id, so a second row with the same id collides with the first
 * rather than adding a row; description, category_id and billing are the only nullable columns.
 */
@Entity(tableName = "product")
data class ProductEntity(
    @PrimaryKey @ColumnInfo(name = "id") @JvmField val id: String,
    @ColumnInfo(name = "created_at") @JvmField val createdAt: Date,
    @ColumnInfo(name = "updated_at") @JvmField val updatedAt: Date,
    @ColumnInfo(name = "name") @JvmField val name: String,
    @ColumnInfo(name = "description") @JvmField val description: String?,
    @ColumnInfo(name = "sort_order") @JvmField val sortOrder: Int,
    @ColumnInfo(name = "thumb_url") @JvmField val thumbUrl: String,
    @ColumnInfo(name = "image_url") @JvmField val imageUrl: String,
    @ColumnInfo(name = "category_id") @JvmField val categoryId: String?,
    @ColumnInfo(name = "billing") @JvmField val billing: String?,
)
