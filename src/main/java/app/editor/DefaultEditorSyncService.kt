/*
 * Keeps the current user's designs synced: every emission of the current user cancels the previous
 * sync job and, when the user has an id, starts collecting that user's design lists from
 * remoteApi. For each list, every design first gets its local design data rewritten if its
 * background texture is a local uri, then is looked up with findDesign and kept as a synced copy.
 * Designs that fail are logged, reported and left out. Once the whole list has been processed, the
 * synced designs are saved, and only then are the local image and thumbnail files deleted.
 */
package app.editor

import android.net.Uri
import analytics2.AnalyticsHandler
import app.design.data.DesignLocalDataSource
import app.editor.util.copyFile
import app.editor.util.getErrorOrNull
import app.editor.util.getSuccessOrNull
import app.editor.util.getTextureUri
import app.editor.util.hasValue
import app.editor.util.isLocalUri
import app.editor.util.logThrowable
import app.editor4.LayerModel
import app.user.UserRepository
import androidx.core.net.toFile
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.EditorObjectTexture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import result.Result
import java.io.File
import java.util.UUID

class DefaultEditorSyncService(
    private val reporter: AnalyticsHandler,
    private val designRepository: UserRepository,
    private val localStore: LocalDesignStore,
    private val remoteApi: DesignLocalDataSource,
) : EditorSyncService {
    /**
     * Shared between user emissions; cancelled before the next user's job is assigned.
     */
    private var syncJob: Job? = null
    /**
     * With SupervisorJob, a failing child coroutine does not cancel the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    init {
        scope.launch {
            // syncJob is a child of the outer launched coroutine, not of this block, so
            // collectLatest alone would not stop it; the explicit cancel is what ends the old
            // user's sync.
            designRepository.currentUser().collectLatest { user ->
                syncJob?.cancel()
                val userId = user?.id
                // A null user or id launches nothing, so syncing pauses until a user with an id is
                // emitted.
                if (userId != null) {
                    syncJob = launch {
                        // A newly emitted list cancels the pass over the previous one.
                        remoteApi.observeDesigns(userId).collectLatest { designs ->
                            val syncDesigns = mutableListOf<Design>()
                            // Deletion waits until saveDesigns has run.
                            val filesToDelete = mutableListOf<File>()
                            for (design in designs) {
                                // Each design yields a Result instead of throwing, so one failure
                                // does not end the loop.
                                val result = withContext(Dispatchers.IO) {
                                    try {

                                        // update the local design data if the background texture is a local uri
                                        updateDesignData(design)

                                        val uploadDesignResult = remoteApi.findDesign(design)
                                        if (!uploadDesignResult.hasValue()) {
                                            throw Exception("unable to sync the design: ${uploadDesignResult.getErrorOrNull()}")
                                        } else {
                                            // Local image and thumbnail files are deleted only
                                            // after the synced designs are saved.
                                            val imageUri = Uri.parse(design.imageUrl)
                                            // Remote uris are left alone; only uris that
                                            // isLocalUri accepts become files to delete.
                                            if (imageUri.isLocalUri()) {
                                                // local file
                                                filesToDelete.add(imageUri.toFile())
                                            }
                                            val thumbUri = Uri.parse(design.thumbUrl)
                                            if (thumbUri.isLocalUri()) {
                                                // local file
                                                filesToDelete.add(thumbUri.toFile())
                                            }
                                            // keep the local id, user id and design data path
                                            Result.Success(
                                                uploadDesignResult.getSuccessOrNull()!!.copy(id = design.id, userId = design.userId, synced = true, localDesignData = design.localDesignData)
                                            )
                                        }
                                    } catch (e: Exception) {
                                        // The Result.Error keeps this design out of syncDesigns
                                        // and keeps its files out of filesToDelete.
                                        e.logThrowable()
                                        reporter.reportError(e)
                                        Result.Error(e)
                                    }
                                }
                                if (result.hasValue()) {
                                    syncDesigns.add(result.getSuccessOrNull()!!)
                                }
                                // stop without saving once the sync job was cancelled
                                if (!isActive) return@collectLatest
                            }
                            // Runs once per list, even when the list is empty or no design
                            // succeeded.
                            remoteApi.saveDesigns(syncDesigns)
                            filesToDelete.forEach { it.delete() }
                        }
                    }
                }
            }
        }
    }

    /**
     * Leaves the design unchanged when localDesignData is null, the read gives no layer, or the
     * background uri is not local. It throws when the file is missing or when reading, uploading
     * or writing fails. Otherwise it uploads the image and overwrites the file with a layer that
     * points at the uploaded uri.
     */
    private suspend fun updateDesignData(design: Design) {
        val path = design.localDesignData ?: return
        val file = File(path)
        if (!file.exists()) {
            throw Exception("local design data path doesnt exists")
        }

        val readResult = localStore.readDesign(design)
        if (!readResult.hasValue()) {
            throw Exception("unable to open design: ${readResult.getErrorOrNull()}")
        }
        val layer = readResult.getSuccessOrNull() ?: return
        val uri = layer.backgroundObject.texture.getTextureUri()
        if (!uri.isLocalUri()) return

        val uploadResult = remoteApi.importImage(uri)
        if (!uploadResult.hasValue()){
            throw Exception("unable to upload background url: ${uploadResult.getErrorOrNull()}")
        }

        val backgroundUri = Uri.parse(uploadResult.getSuccessOrNull()!!)
        val background = EditorObjectTexture.UriTexture(backgroundUri)
        // The uploaded texture replaces the texture of every BackgroundCutoutEditorObject, so
        // cutouts match the new background; other objects are kept unchanged.
        val objects = layer.foregroundObjects.map {
            (it as? BackgroundCutoutEditorObject)?.copy(texture = background)
                ?: it
        }
        val backgroundObject = layer.backgroundObject.copy(texture = background)

        // The new layer goes to a temporary file first and is copied over the original only after
        // a successful write.
        val newFile = File(remoteApi.getDesignsDir(), "${UUID.randomUUID()}.json")
        try {
            val writeResult = localStore.writeDesign(
                LayerModel(backgroundObject = backgroundObject, foregroundObjects = objects),
                newFile
            )


            if (!writeResult.hasValue()){
                throw Exception("unable to create the new design data file: ${writeResult.getErrorOrNull()}")
            }

            newFile.copyFile(file)
        } finally {
            // The temporary file is removed on every path, including failures.
            newFile.delete()
        }

    }

}
