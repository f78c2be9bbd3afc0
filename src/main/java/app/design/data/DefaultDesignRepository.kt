/*
 * Keeps a local design store in step with a remote service, running most calls on the IO
 * dispatcher. Local reads and writes are passed straight through. createDesign exports a remote
 * design into an app-private directory and records it locally. updateDesign downloads a design for
 * the current user. replaceDesign sets the current user and starts a sync that replaces local
 * designs with newer remote ones. checkStorage either runs that sync itself or waits for one
 * already running, and the two share the syncState flow to do this.
 */
package app.design.data

import analytics2.AnalyticsHandler
import android.content.Context
import android.net.Uri
import app.designs.DesignRepository as LocalDesignRepository
import model.DesignItem
import app.design.repository.DesignRepository as RemoteDesignRepository
import app.editor.util.getSuccessOrNull
import app.editor.util.hasValue
import app.editor.util.logThrowable
import com.talreza.android.design.data.local.model.Design
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import result.Result

class DefaultDesignRepository(
    private val context: Context,
    private val errorReporter: AnalyticsHandler,
    private val localDataSource: LocalDesignRepository,
    private val remoteDataSource: RemoteDesignRepository
) : DesignRepository, DesignLocalDataSource {

    override suspend fun saveDesign(design: Design) {
        withContext(Dispatchers.IO) {
            localDataSource.saveDesign(design)
        }
    }

    override fun observeDesigns(userId: String): Flow<List<Design>> {
        return localDataSource.observeDesigns(userId)
    }

    override suspend fun getDesigns(groupId: String): Flow<List<Design>> {
        return withContext(Dispatchers.IO) {
            localDataSource.getDesignsByGroup(groupId)
        }
    }

    override suspend fun importImage(file: Uri): Result<String> {
        return withContext(Dispatchers.IO) {
            remoteDataSource.uploadImage(file)
        }
    }

    /**
     * The directory sits under the app's internal files directory and is created on every call if
     * it is missing; the Boolean result of mkdirs is ignored, so an existing directory is fine.
     */
    override fun getDesignsDir(): File {
        val file = File(context.getFilesDir(), "designs")
        file.mkdirs()
        return file
    }

    /**
     * Set only by replaceDesign and read by refreshInternal and updateDesign; while it is null,
     * sync does nothing and updateDesign returns an error.
     */
    private var currentUser: DesignItem? = null

    enum class SyncState {
        NOT_STARTED,

        /**
         * Fetch in progress.
         */
        IN_PROGRESS,

        /**
         * Has completed fetching its state.
         */
        COMPLETED
    }

    /**
     * A state of synchronization.
     */
    private val syncState = MutableStateFlow(SyncState.NOT_STARTED)

    override suspend fun checkStorage(): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            // NOT_STARTED or COMPLETED means this caller runs the sync itself; otherwise it polls
            // every 250 ms until another caller's sync reports COMPLETED.
            if (syncState.value != SyncState.IN_PROGRESS) {
                refreshInternal()
            } else {
                // Wait for the running sync to finish.
                delay(250)
                while (syncState.value != SyncState.COMPLETED) {
                    delay(250)
                }
            }
            // The result is Success(true) even when the sync returned early or found no remote
            // data.
            Result.Success(true)
        }
    }

    override suspend fun replaceDesign(designItem: DesignItem) {
        currentUser = designItem
        // An empty item is still stored as the current user, but no sync is started for it.
        if (!designItem.isEmpty()) {
            refreshInternal()
        }
    }

    override suspend fun saveDesigns(designs: List<Design>) {
        withContext(Dispatchers.IO) {
            localDataSource.deleteDesigns(designs)
        }
    }

    /**
     * 获取设计；若本地尚无该设计，则导出其文件并保存到本地。
     *
     * @param design 需要获取的设计
     * @return 包含设计的 [Result]。
     * [Result.Error] 如果导出设计文件出错
     */
    override suspend fun createDesign(design: Design): Result<Design> {
        return withContext(Dispatchers.IO) {
            val dbExists = localDataSource.containsDesign(design)
            // A design already held locally is returned as given, without export or save.
            if (dbExists) {
                return@withContext Result.Success(design)
            }
            val path = getDesignsDir()
            val export = remoteDataSource.exportDesign(design, path)
            val newFile = if (export.hasValue()) {
                export.getSuccessOrNull()!!
            } else {
                return@withContext Result.Error(
                    Exception("Unexpected result")
                )
            }
            // The saved and returned copy points localDesignData at the absolute path of the
            // exported file.
            Result.Success(
                design.copy(localDesignData = newFile.absolutePath).also {
                    localDataSource.saveDesign(it)
                }
            )
        }
    }

    override suspend fun updateDesign(design: Design): Result<Design> {
        return withContext(Dispatchers.IO) {
            try {
                // Throwing here sends a missing user id through the same catch path, so it is
                // logged, reported and returned as Result.Error; on success the download's own
                // Result is returned.
                val userId = currentUser?.userId ?: throw Exception("user id cannot be null")
                val path = getDesignsDir()
                localDataSource.downloadDesign(design, userId, path)
            } catch (te: Exception) {
                te.logThrowable()
                errorReporter.reportError(te)
                Result.Error(te)
            }
        }
    }

    override suspend fun findDesign(design: Design): Result<Design> {
        return withContext(Dispatchers.IO) {
            remoteDataSource.saveDesign(design)
        }
    }

    private suspend fun refreshInternal() {
        // A null user or a blank id returns before syncState is touched, so the state stays as it
        // was.
        val userId = currentUser?.userId ?: ""
        if (userId.isBlank()) {
            return
        }
        syncState.tryEmit(SyncState.IN_PROGRESS)
        val design = localDataSource.getDesignById(userId)
        val response = remoteDataSource.searchDesigns(userId, design)
        // Both early exits still emit COMPLETED, so callers polling in checkStorage stop waiting.
        if (!response.hasValue()) {
            // Notify that sync had completed prematurely.
            syncState.tryEmit(SyncState.COMPLETED)
            return
        }
        val designs = response.getSuccessOrNull() ?: run {
            // Notify that sync had completed prematurely.
            syncState.tryEmit(SyncState.COMPLETED)
            return
        }
        // Collect remote designs that are new or newer than their local copies,
        // together with the local copies they replace.
        val updates = arrayListOf<Design>()
        val archives = arrayListOf<Design>()
        designs.forEach { remoteDesign ->
            val item = remoteDesign.objectId ?: return@forEach
            val localDesign = localDataSource.getDesignByName(item)
            // The comparison is strict: a remote updatedAt of 10:05 against a local
            // deviceUpdatedAt of 10:00 replaces the local copy, but equal times keep it.
            if (localDesign == null || remoteDesign.updatedAt.after(localDesign.deviceUpdatedAt)) {
                if (localDesign != null) {
                    archives.add(localDesign)
                }
                // The local row is kept and overwritten, and the fetched copy counts as synced.
                updates.add(remoteDesign.copy(id = localDesign?.id ?: 0, synced = true))
            }
        }

        localDataSource.deleteDesigns(archives)

        archives.forEach { localDesign ->
            localDataSource.deleteDesign(localDesign)
        }

        // Update the designs
        localDataSource.saveDesigns(updates)

        // Notify that sync has completed.
        syncState.tryEmit(SyncState.COMPLETED)
    }
}
