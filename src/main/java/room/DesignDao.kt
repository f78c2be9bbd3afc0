package room

import app.room.design.RoomDesign
import kotlinx.coroutines.flow.Flow

interface DesignDao {
    /**
     * Returns the new row id, which save copies into the Design it returns.
     */
    suspend fun insert(design: RoomDesign): Long

    suspend fun findLatest(userId: String): RoomDesign?

    suspend fun insertAll(designs: List<RoomDesign>)

    suspend fun updateAll(designs: List<RoomDesign>)

    suspend fun findByObjectId(objectId: String): RoomDesign?

    fun observeUnSynced(userId: String): Flow<List<RoomDesign>>

    fun observeByUser(userId: String): Flow<List<RoomDesign>>
}
