/*
 * Declares the local store for designs: designs are observed as a flow per profile id, looked up
 * singly, saved in batches, and images arrive through a Uri import whose Result carries a string.
 */
package app.design.data

import android.net.Uri
import com.talreza.android.design.data.local.model.Design
import kotlinx.coroutines.flow.Flow
import result.Result
import java.io.File

interface DesignLocalDataSource {
    fun observeDesigns(profileId: String): Flow<List<Design>>

    suspend fun findDesign(design: Design): Result<Design>

    suspend fun importImage(
        uri: Uri
    ): Result<String>

    fun getDesignsDir(): File

    suspend fun saveDesigns(designs: List<Design>)
}
