/*
 * Room row for the category table. toProductCategory turns it into the domain model, using the
 * texture flag to pick the subclass and copying every other column across unchanged.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.ProductCategory
import java.util.Date

/**
 * Columns are the snake_case forms of the property names (the SQL of the DAOs uses them).
 */
@Entity(tableName = "category")
data class CategoryEntity(
  @PrimaryKey @ColumnInfo(name = "id")
  val id: String,
  @ColumnInfo(name = "created_at")
  val createdAt: Date,
  @ColumnInfo(name = "updated_at")
  val updatedAt: Date,
  @ColumnInfo(name = "name")
  val name: String,
  @ColumnInfo(name = "sort_order")
  val sortOrder: Int,
  @ColumnInfo(name = "thumb_url")
  val thumbUrl: String,
  @ColumnInfo(name = "parent_id")
  val parentId: String?,
  @ColumnInfo(name = "texture")
  val texture: Boolean?,
  @ColumnInfo(name = "billing")
  val billing: String?,
) {
  /**
   * Each field except texture is passed through. Texture only decides the returned subclass and is
   * not carried into it.
   */
  fun toProductCategory(): ProductCategory {
    // Texture is nullable, and comparing it to true treats null the same as false: texture = null
    // or false gives an ImageProductCategory, and texture = true gives a CoverProductCategory.
    return if (texture == true) {
      CoverProductCategory(
              id = id,
              createdAt = createdAt,
              updatedAt = updatedAt,
              name = name,
              sortOrder = sortOrder,
              thumbUrl = thumbUrl,
              parentId = parentId,
              billing = billing
      )
    } else {
      ImageProductCategory(
              id = id,
              createdAt = createdAt,
              updatedAt = updatedAt,
              name = name,
              sortOrder = sortOrder,
              thumbUrl = thumbUrl,
              parentId = parentId,
              billing = billing
      )
    }
  }
}
