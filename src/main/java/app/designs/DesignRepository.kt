/*
 * Declares suspend operations that save, look up, delete, observe and download Design records.
 * Bulk saves and deletes take lists, and observation is exposed as Flow streams of the full list.
 */
package app.designs

import com.talreza.android.design.data.local.model.Design
import java.io.File
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import result.Result

interface DesignRepository {
	suspend fun saveDesign(design: Design): Design
	suspend fun getDesignsByGroup(groupId: String): Flow<List<Design>>
	suspend fun saveDesigns(designs: List<Design>)
	suspend fun deleteDesign(design: Design)
	suspend fun deleteDesigns(designs: List<Design>)
	suspend fun containsDesign(design: Design): Boolean
	suspend fun getDesignById(id: String): Design?
	suspend fun getDesignByName(name: String): Design?
	fun observeDesigns(command: String): Flow<List<Design>>
	@Throws(IOException::class)
	suspend fun downloadDesign(design: Design, token: String, destinationFile: File): Result<Design>
}
