/*
 * Converts raw favorite records into FavoriteEntity objects for the given local user, one entity
 * per map and in the same order. Every entity gets the same favoriteType,
 * TextureTarget.PRODUCT_2D. favorited_at is read as epoch milliseconds.
 */
package app.favorites

import app.data.entity.FavoriteEntity
import app.gl.types.TextureTarget
import java.util.Date
import java.util.HashMap

class FavoriteMapperImpl : FavoriteMapper {

    override fun decodeFavorites(
        localUserId: String,
        favorites: List<HashMap<String, Any?>>
    ): List<FavoriteEntity> {
        return favorites.map { favorite ->
            // The entity's first constructor argument keeps its default value
            FavoriteEntity(
                userId = localUserId,
                productId = favorite.getValue("objectId") as String,
                favoriteType = TextureTarget.PRODUCT_2D,
                favoritedAt = Date(favorite.getValue("favorited_at") as Long)
            )
        }
    }
}
