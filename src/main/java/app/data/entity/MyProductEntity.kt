/*
 * Room row for the my_product table. Its only logic is toMyProduct, which copies each column into
 * the MyProduct parameter of the same name.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talreza.android.base.model.MyProduct
import java.util.Date

/**
 * The local_* columns, deleted and synced hold local row state: the generated id, the local timestamps,
 * and the deleted and synced flags.
 */
@Entity(tableName = "my_product")
data class MyProductEntity(
  @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id")
  @JvmField val id: Long?,
  @ColumnInfo(name = "local_created_at")
  @JvmField val localCreatedAt: Date?,
  @ColumnInfo(name = "local_updated_at")
  @JvmField val localUpdatedAt: Date?,
  @ColumnInfo(name = "deleted")
  @JvmField val deleted: Boolean,
  @ColumnInfo(name = "synced")
  @JvmField val synced: Boolean,
  @ColumnInfo(name = "object_id")
  @JvmField val objectId: String?,
  @ColumnInfo(name = "created_at")
  @JvmField val createdAt: Date?,
  @ColumnInfo(name = "updated_at")
  @JvmField val updatedAt: Date?,
  @ColumnInfo(name = "user_id")
  @JvmField val userId: String?,
  @ColumnInfo(name = "name")
  @JvmField val name: String?,
  @ColumnInfo(name = "description")
  @JvmField val description: String?,
  @ColumnInfo(name = "category_id")
  @JvmField val categoryId: String?,
  @ColumnInfo(name = "thumb_url")
  @JvmField val thumbUrl: String?,
  @ColumnInfo(name = "image_url")
  @JvmField val imageUrl: String?,
  @ColumnInfo(name = "original_image_url")
  @JvmField val originalImageUrl: String?,
) {
  /**
   * Builds a new MyProduct on each call. A row not yet inserted has a null id, and that null
   * passes into the result unchanged.
   */
  fun toMyProduct(): MyProduct {
    // The positional null between categoryId and thumbUrl fills a MyProduct parameter that has no
    // column here, so that value is always null in the result. Kotlin accepts a positional
    // argument after named ones only while those named arguments stay in their declared positions,
    // so reordering them can break this call.
    return MyProduct(
            id = id,
            localCreatedAt = localCreatedAt,
            localUpdatedAt = localUpdatedAt,
            deleted = deleted,
            synced = synced,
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
