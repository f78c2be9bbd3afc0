/*
 * Room row for the favorite table, linking a user id and a product id with a TextureTarget type
 * and a time.
 */
package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.gl.types.TextureTarget
import java.util.Date

@Entity(tableName = "favorite")
data class FavoriteEntity(
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "id")
  val id: Long? = null,
  @ColumnInfo(name = "user_id")
  val userId: String? = null,
  @ColumnInfo(name = "product_id")
  val productId: String? = null,
  @ColumnInfo(name = "favorite_type")
  val favoriteType: TextureTarget? = null,
  @ColumnInfo(name = "favorited_at")
  val favoritedAt: Date? = null,
)
