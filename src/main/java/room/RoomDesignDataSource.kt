/*
 * Maps domain Design objects to RoomDesign rows and back, serving DesignRepository through
 * DesignDao while also managing local image and JSON files. Writes go through REPLACE inserts or
 * updates; reads are one-shot lookups or Flows that remap each emitted list. downloadDesign copies
 * a design's image, thumbnail and data files into a folder under fresh random names, then stores
 * that copy through saveDesign.
 */
package room

import android.net.Uri
import androidx.core.net.toFile
import app.editor.util.copyFile
import app.room.design.RoomDesign
import com.talreza.android.design.data.local.model.Design
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapLatest
import app.designs.DesignRepository
import result.Result
import java.io.File
import java.util.UUID

class RoomDesignDataSource(val designDao: DesignDao) : DesignRepository {

    override suspend fun saveDesign(design: Design): Design{
         // A null deleted flag is stored as false; every other field passes through unchanged.
         val roomDesign = RoomDesign(
            design.id,
            design.type.value,
            design.name,
            design.userId, design.objectId, design.thumbUrl, design.imageUrl, design.deleted?:false,
            synced = design.synced,
            objectCount = design.objectCount,
            designData = design.designData,
            localDesignData = design.localDesignData,
            deviceCreatedAt = design.deviceCreatedAt,
            deviceUpdatedAt = design.deviceUpdatedAt,
            createdAt = design.createdAt,
            updatedAt = design.updatedAt
        )

        val id = designDao.insert(roomDesign)
        // The returned Design takes its id from the insert result rather than from the input.
        return roomDesign.toDesign().copy(id = id)
    }

    override fun observeDesigns(userId: String): Flow<List<Design>> {
        // Emits only the user's unsynced designs; mapLatest drops an unfinished mapping when a
        // newer list arrives.
        return designDao.observeUnSynced(userId).mapLatest { it.map { it.toDesign() } }
    }

    override suspend fun getDesignsByGroup(groupId: String): Flow<List<Design>>{
        // The groupId goes in as the userId filter, giving that id's non-deleted designs, newest
        // device update first.
        return designDao.observeByUser(groupId).mapLatest { it.map { it.toDesign() } }
    }

    override suspend fun saveDesigns(designs: List<Design>){
        designDao.insertAll(designs.map { design ->
            RoomDesign(
                design.id,
                design.type.value,
                design.name,
                design.userId, design.objectId, design.thumbUrl, design.imageUrl, design.deleted?:false,
                synced = design.synced,
                objectCount = design.objectCount,
                designData = design.designData,
                localDesignData = design.localDesignData,
                deviceCreatedAt = design.deviceCreatedAt,
                deviceUpdatedAt = design.deviceUpdatedAt,
                createdAt = design.createdAt,
                updatedAt = design.updatedAt
            )
        })
    }
    /**
     * Removes only the local data file; the database row stays as it is, and a null path does
     * nothing.
     */
    override suspend fun deleteDesign(design: Design) {
        design.localDesignData?.run {
            val file = File(this)
            file.delete()
        }
    }
    override suspend fun deleteDesigns(designs: List<Design>){
        // @Update matches rows by primary key, so each design's carried deleted flag is persisted,
        // while rows not already stored are not added.
        designDao.updateAll(designs.map { design ->
            RoomDesign(
                design.id,
                design.type.value,
                design.name,
                design.userId, design.objectId, design.thumbUrl, design.imageUrl, design.deleted?:false,
                synced = design.synced,
                objectCount = design.objectCount,
                designData = design.designData,
                localDesignData = design.localDesignData,
                deviceCreatedAt = design.deviceCreatedAt,
                deviceUpdatedAt = design.deviceUpdatedAt,
                createdAt = design.createdAt,
                updatedAt = design.updatedAt
            )
        })
    }

    override suspend fun downloadDesign(design: Design, name: String, path: File): Result<Design> {
        // Each copy gets a fresh UUID name, so repeated downloads into one folder never overwrite
        // each other.
        var file = File(path, UUID.randomUUID().toString() + ".jpg")
        copyFile(Uri.parse(design.imageUrl).toFile(), file)
        val imageUrl = Uri.fromFile(file).toString()
        file = File(path, UUID.randomUUID().toString() + ".jpg")
        copyFile(Uri.parse(design.thumbUrl).toFile(), file)
        val thumbUrl = Uri.fromFile(file).toString()
        // Throws here if there is no data path, after both images have already been copied.
        val file1 = File(design.localDesignData?: throw Exception("design localDesignData cannot be null"))
        file = File(path, UUID.randomUUID().toString() + ".json")
        copyFile(file1, file)
        // Unlike the image fields, the data path is kept as a plain absolute path, not a URI.
        val localDesignData = file.absolutePath
        val updatedDesign = design.copy(
            userId = name,
            imageUrl = imageUrl,
            thumbUrl = thumbUrl,
            localDesignData = localDesignData
        )
        // The copies are saved under the given user id with the new paths.
        val design2 = saveDesign(updatedDesign)
        return Result.Success(design2)
    }

    override suspend fun containsDesign(design: Design): Boolean {
        // True only when a data path is set and its file exists on disk.
        design.localDesignData?.let {
            val file = File(it)
            return file.exists()
        }
        return false
    }
    /**
     * The id is passed as a user id, returning that user's latest synced design.
     */
    override suspend fun getDesignById(id: String): Design? = designDao.findLatest(id)?.toDesign()

    override suspend fun getDesignByName(objectId: String): Design? = designDao.findByObjectId(objectId)?.toDesign()
}
