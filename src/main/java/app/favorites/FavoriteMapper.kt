/*
 * Declares the contract for turning raw favorite maps into FavoriteEntity rows for one user.
 */
package app.favorites

import app.data.entity.FavoriteEntity
import java.util.HashMap

interface FavoriteMapper {
    fun decodeFavorites(
        localUserId: String,
        favorites: List<HashMap<String, Any?>>
    ): List<FavoriteEntity>

}
