/*
 * Suspending storage contract for favourite entities: insert, delete by id, lookup, per-type count
 * and listing, and clearing.
 */
package app.product3

import app.data.entity.FavoriteEntity

interface AssetRepository {
    suspend fun clearAssets()
    suspend fun insertAsset(asset: FavoriteEntity)
    suspend fun deleteAsset(id: String)
    suspend fun countAssets(type: String): Int
    suspend fun findAsset(id: String): FavoriteEntity?
    suspend fun listAssets(type: String): List<FavoriteEntity>
}
