/*
 * Declares suspend operations to search, save and export designs and to upload an image, each
 * returning a Result.
 */
package app.design.repository

import android.net.Uri
import com.talreza.android.design.data.local.model.Design
import java.io.File
import result.Result

interface DesignRepository {
    suspend fun searchDesigns(query: String, currentDesign: Design?): Result<List<Design>>
    suspend fun saveDesign(design: Design): Result<Design>
    suspend fun exportDesign(design: Design, file: File): Result<File>
    suspend fun uploadImage(imageUri: Uri): Result<String>
}
