package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talreza.android.base.model.MyProduct
import java.util.Date

/**
 * The underscore-prefixed columns hold local row state: the generated id, the local timestamps,
 * and the deleted and synced flags.
 */
@Entity(tableName = "myProducts")
data class MyProductEntity(
  @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id")
  val id: Long?,
  @ColumnInfo(name = "_createdAt")
  val localCreatedAt: Date?,
  @ColumnInfo(name = "_updatedAt")
  val localUpdatedAt: Date?,
  @ColumnInfo(name = "_deleted")
  val deleted: Boolean,
  @ColumnInfo(name = "_synced")
  val synced: Boolean,
  @ColumnInfo(name = "objectId")
  val objectId: String?,
  @ColumnInfo(name = "createdAt")
  val createdAt: Date?,
  @ColumnInfo(name = "updatedAt")
  val updatedAt: Date?,
  @ColumnInfo(name = "userId")
  val userId: String?,
  @ColumnInfo(name = "productName")
  val name: String?,
  @ColumnInfo(name = "productDesc")
  val description: String?,
  @ColumnInfo(name = "productCategoryId")
  val categoryId: String?,
  @ColumnInfo(name = "thumbUrl")
  val thumbUrl: String?,
  @ColumnInfo(name = "fileUrl")
  val imageUrl: String?,
  @ColumnInfo(name = "originalUrl")
  val originalImageUrl: String?,
) {
  fun toMyProduct(): MyProduct {
    // The bare null fills the MyProduct argument between categoryId and thumbUrl, which has no
    // column here. Because named and positional arguments are mixed, the null must stay in exactly
    // this position.
    return MyProduct(
            id = id,
            localCreatedAt = localCreatedAt,
            localUpdatedAt = localUpdatedAt,
            isDeleted = deleted,
            isSynced = synced,
            objectId = objectId,
            createdAt = createdAt,
            updatedAt = updatedAt,
            userId = userId,
            name = name,
            description = description,
            categoryId = categoryId,
            null,
            thumbUrl = thumbUrl,
            imageUrl = imageUrl,
            originalImageUrl = originalImageUrl
    )
  }
}
