/*
 * Declares Room access to the design table: REPLACE inserts, batch updates by primary key,
 * single-row lookups, and two Flows that re-emit per user as rows change, split by sync or delete
 * flags.
 */
package room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import app.room.design.RoomDesign
import kotlinx.coroutines.flow.Flow

@Dao
interface DesignDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(design: RoomDesign): Long

    /**
     * Only synced rows count; the newest by server updatedAt wins, and null comes back when none
     * exist.
     */
    @Query("SELECT * FROM design WHERE userId = :userId AND synced = 1 ORDER BY updatedAt DESC LIMIT 1")
    suspend fun findLatest(userId: String): RoomDesign?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(designs: List<RoomDesign>)

    @Update
    suspend fun updateAll(designs: List<RoomDesign>)

    @Query("SELECT * FROM design WHERE objectId = :objectId LIMIT 1")
    suspend fun findByObjectId(objectId: String): RoomDesign?

    @Query("SELECT * FROM design WHERE userId = :userId AND synced = 0")
    fun observeUnSynced(userId: String): Flow<List<RoomDesign>>

    /**
     * Sorts by device time rather than server time and hides soft-deleted rows.
     */
    @Query("SELECT * FROM design WHERE userId = :userId AND deleted = 0 ORDER BY deviceUpdatedAt DESC")
    fun observeByUser(userId: String): Flow<List<RoomDesign>>
}
