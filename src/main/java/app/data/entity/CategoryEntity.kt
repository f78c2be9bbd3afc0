package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.model.ProductCategory
import java.util.Date

/**
 * Several property names differ from their columns: id is objectId, sortOrder is sortInfo,
 * thumbUrl is iconUrl and texture is isPortrait. Queries must use the column names.
 */
@Entity(tableName = "categories")
data class CategoryEntity(
  @PrimaryKey @ColumnInfo(name = "objectId")
  val id: String,
  @ColumnInfo(name = "createdAt")
  val createdAt: Date,
  @ColumnInfo(name = "updatedAt")
  val updatedAt: Date,
  @ColumnInfo(name = "name")
  val name: String,
  @ColumnInfo(name = "sortInfo")
  val sortOrder: Int,
  @ColumnInfo(name = "iconUrl")
  val thumbUrl: String,
  @ColumnInfo(name = "parentId")
  val parentId: String?,
  @ColumnInfo(name = "isPortrait")
  val texture: Boolean?,
  @ColumnInfo(name = "billing")
  val billing: String?,
) {
  fun toProductCategory(): ProductCategory {
    // Only an explicit true makes a CoverProductCategory. A null or false isPortrait gives an
    // ImageProductCategory.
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
