package app.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import app.gl.types.TextureTarget
import java.util.Date

/**
 * Every field defaults to null. A null id lets Room generate the key on insert.
 */
@Entity(tableName = "favorites")
data class FavoriteEntity(
  @PrimaryKey(autoGenerate = true)
  @ColumnInfo(name = "_id")
  val id: Long? = null,
  @ColumnInfo(name = "userId")
  val userId: String? = null,
  @ColumnInfo(name = "productId")
  val productId: String? = null,
  @ColumnInfo(name = "favoriteType")
  val favoriteType: TextureTarget? = null,
  @ColumnInfo(name = "favoritedAt")
  val favoritedAt: Date? = null,
)
