/*
 * Declares the design repository: creation and updates report a Result holding a Design, listings
 * arrive as a flow per group id, and replaceDesign accepts a DesignItem rather than a Design.
 */
package app.design.data

import model.DesignItem
import com.talreza.android.design.data.local.model.Design
import kotlinx.coroutines.flow.Flow
import result.Result
import java.io.File

interface DesignRepository {
    suspend fun saveDesign(design: Design)

    suspend fun getDesigns(groupId: String): Flow<List<Design>>

    fun getDesignsDir(): File

    suspend fun checkStorage(): Result<Boolean>

    suspend fun replaceDesign(design: DesignItem)

    suspend fun createDesign(design: Design): Result<Design>

    suspend fun updateDesign(design: Design): Result<Design>
}
