package app.editor2

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.design.data.DesignRepository
import app.design.model.DesignItem
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import app.editor.LocalDesignStore
import app.editor.util.Now
import app.editor.util.asMutableLiveData
import app.editor.util.getErrorOrNull
import app.editor.util.getSuccessOrNull
import app.editor.util.hasValue
import app.editor4.LayerModel
import app.livedata.SingleEventLiveData
import app.postaction.ActionCallback
import app.user.UserRepository
import com.talreza.android.R
import com.talreza.android.design.data.local.model.Design
import com.talreza.android.design.data.local.model.DesignType
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.ForegroundEditorObject
import editor.draw.EditorObjectView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import java.io.File
import java.util.UUID
import kotlin.coroutines.resume

/**
 * Wraps the foreground-object and dialog stores and remembers the open design, so saves and opens
 * also drive the dialogs and the editor's object state.
 */
class EditorDesignViewModelDelegateImpl(
    private val userRepository: UserRepository,
    private val designRepository: LocalDesignStore,
    private val designStorage: DesignRepository,
    private val editorStateDelegate: ForegroundEditorObjects,
    private val dialogDelegate: DialogStore,
) : EditorDesignSource, ForegroundEditorObjects, DialogStore {

    /**
     * Null until a design is opened or saved; once set, saves reuse its name, id, objectId and
     * creation dates instead of asking for a name.
     */
    private var launchedState: Design? = null

    /**
     * Ready flag for openDesign: cleared before the background is set, then set by reset() so the
     * wait loop can add the foreground objects.
     */
    private var hasExportedObjects: Boolean = false
    private val editorCount: LiveData<Int?> = MutableLiveData<Int?>(null)
    private val postState: LiveData<ActionCallback> = SingleEventLiveData<ActionCallback>()
    private val editorObjectsState: LiveData<List<EditorObjectView<out EditorObject>>> =
        SingleEventLiveData<List<EditorObjectView<out EditorObject>>>()

    override suspend fun saveDesign(sourceUri: Uri, previewUri: Uri, onDismiss: () -> Unit) {
        // Throws if no background has been set, because a null value cannot be cast to a non-null
        // type. Foreground objects are stored in ascending z order.
        val layerModel =
            LayerModel(
                backgroundObject = getBackground().value as BackgroundEditorObject,
                foregroundObjects =
                    snapshotForeground().sortedWith(
                        ZOrderComparator<ForegroundEditorObject>(),
                    ),
            )
        // A random file name means every save writes a new JSON file, and jsonPath points at the
        // newest one.
        val file =
            File(
                designStorage.designDirectory(),
                "${UUID.randomUUID()}.json",
            )
        // The write runs before the name is known; its result is checked only after the name has
        // been obtained.
        val writeResult = designRepository.writeDesign(
            layerModel,
            file,
        )
        // Reuse the name of the open design, otherwise ask the user for one.
        val name = suspendCancellableCoroutine<String> { continuation ->
            continuation.invokeOnCancellation(
                CancelResumeHandler(
                    continuation,
                ),
            )
            // With an open design the name is returned at once; otherwise only the dialog's input
            // callback resumes this wait.
            launchedState?.let {
                continuation.resume(
                    it.name,
                )
            } ?: showDialog(
                DialogConfig.InputConfig(
                    titleStringRes
                        = R.string.editor_design_name,
                    positiveStringRes
                        = R.string.editor_submit,
                    negativeStringRes
                        = R.string.editor_cancel,
                    inputCallback = ResumeWithNameCallback(
                        continuation,
                    ),
                ),
            )
        }
        // One timestamp is used for every date field written by this save.
        val now = Now.currentDate()
        if (writeResult.hasValue()) {
            // Id, objectId and creation dates carry over from the open design; with no open design
            // the id is 0 and the dates are now.
            val editor = Design(
                id = launchedState?.id ?: 0,
                userId = "",
                objectId = launchedState?.objectId,
                type = DesignType.TWO_DEE,
                name = name,
                previewUri = previewUri
                    .toString(),
                localPreviewUri = sourceUri.toString(),
                scaleCount = layerModel.foregroundObjects.size + 1,
                fileType = "",
                jsonPath = file.absolutePath,
                deviceCreatedAt = launchedState?.deviceCreatedAt ?: now,
                updatedAt = now,
                exported = false,
                isDeleted = false,
                createdAt = launchedState?.createdAt ?: now,
                deviceUpdatedAt = now,
            )
            // This progress dialog is dismissed on both the success and the failure path below.
            showDialog(DialogConfig.ProgressConfig())
            val updateResult = designStorage.updateDesign(
                editor,
            )
            if (updateResult.hasValue()) {
                // Later saves now reuse this stored design's name and id without prompting.
                launchedState = updateResult.getSuccessOrNull()!!
                dialogDelegate.dismissDialog()
                showDialog(
                    DialogConfig.AlertConfig(
                        messageStringRes =
                            R.string.editor_design_save_success,
                        dismissCallback = onDismiss,
                    ),
                )
                // Returning here skips the error alert below.
                return
            }
        }
        // Reached when either the JSON write or the repository update failed.
        dialogDelegate.dismissDialog()
        showDialog(
            DialogConfig.AlertConfig(
                messageStringRes = R.string.editor_design_save_error,
            ),
        )
    }

    override suspend fun openDesign(launchedState: Design) {
        // Pressing back during loading emits the close event rather than only dismissing the
        // dialog.
        showDialog(
            DialogConfig.ProgressConfig(
                backPressedCallback = {
                    getCloseEvent().asMutableLiveData().value = Unit
                },
            ),
        )
        val readResult = designRepository.readDesign(
            launchedState,
        )
        // Fails before clearAll, so the objects already in the editor stay; confirming the alert
        // emits the reset event.
        if (!readResult.hasValue()) {
            Log.w(
                EditorDesignViewModelDelegateImpl::class.java.simpleName, "errorCause: ${readResult.getErrorOrNull()}")
            showDialog(
                DialogConfig.AlertConfig(
                    messageStringRes =
                        R.string.editor_design_open_error,
                    positiveCallback = {
                        getResetEvent().asMutableLiveData().value = Unit
                    },
                ),
            )
            return
        }
        // The flag must be cleared before the background is set, so that only a reset() after the
        // new background counts as ready.
        clearAll()
        hasExportedObjects = false
        val model = readResult.getSuccessOrNull()
        getBackground().asMutableLiveData().value = model?.backgroundObject
        // Wait until the editor reports it is ready before adding the foreground objects.
        withContext(Dispatchers.IO) {
            // Polls every 200 ms with no timeout; it ends only when reset() runs or the coroutine
            // is cancelled.
            while (!hasExportedObjects) {
                delay(200)
            }
        }
        model?.foregroundObjects?.let { editorObjects ->
            setForegroundObjects(
                editorObjects,
            )
        }
        // Assigned only after a successful load, so a failed open leaves the previous design in
        // place.
        this@EditorDesignViewModelDelegateImpl.launchedState = launchedState
        dialogDelegate.dismissDialog()
    }

    override suspend fun currentUser(): Flow<DesignItem> = withContext(Dispatchers.IO) {
        userRepository.currentUser()
    }

    override fun observePostAction() = postState

    override fun loadObjects(list: List<EditorObjectView<out EditorObject>>) {
        editorObjectsState.asMutableLiveData().value = list
    }

    override fun observeObjects(): LiveData<List<EditorObjectView<out EditorObject>>> = editorObjectsState

    override fun observeCount(): LiveData<Int?> {
        return editorCount
    }

    override suspend fun countDesigns(
        query: String
    ): Flow<List<Design>> = withContext(Dispatchers.IO) {
        designStorage.observeDesigns(
            query,
        )
    }

    /**
     * Both the close button and dismissal emit the close event, so the user cannot stay in the
     * editor.
     */
    override fun clear() {
        dialogDelegate.dismissDialog()
        showDialog(
            DialogConfig.AlertConfig(
                messageStringRes =
                    R.string.editor_design_open_background_image_error,
                positiveStringRes = R.string.editor_close,
                positiveCallback = {
                    getCloseEvent().asMutableLiveData().value = Unit
                },
                dismissCallback = {
                    getCloseEvent().asMutableLiveData().value = Unit
                },
            ),
        )
    }

    override fun reset() {
        // Releases the wait loop in openDesign.
        hasExportedObjects = true
    }

    override fun getScale(): Float = editorStateDelegate.getScale()

    override fun getCoverId(): LiveData<UUID> = editorStateDelegate.getCoverId()

    override fun setForegroundObjects(editorObjects: List<ForegroundEditorObject>) {
        editorStateDelegate.setForegroundObjects(
            editorObjects,
        )
    }

    override fun getForegroundObjects(): LiveData<List<ForegroundEditorObject>> = editorStateDelegate.getForegroundObjects()

    override fun getCanvasWidth(): Int = editorStateDelegate.getCanvasWidth()

    override fun getCanvasHeight(): Int = editorStateDelegate.getCanvasHeight()

    override fun getSelectedPath(): LiveData<EditorObjectPath> = editorStateDelegate.getSelectedPath()

    override fun getResetEvent(): LiveData<Unit> = editorStateDelegate.getResetEvent()

    override fun getUndoEvent(): LiveData<Unit> = editorStateDelegate.getUndoEvent()

    override fun getBackground(): LiveData<BackgroundEditorObject> = editorStateDelegate.getBackground()

    override fun getRedoEvent(): LiveData<Unit> = editorStateDelegate.getRedoEvent()

    override fun getSelectedId(): LiveData<UUID> = editorStateDelegate.getSelectedId()

    override fun addForegroundObject(editorObject: ForegroundEditorObject) {
        editorStateDelegate.addForegroundObject(
            editorObject,
        )
    }

    override fun getDialogConfig(): LiveData<DialogConfig> = dialogDelegate.getDialogConfig()

    override fun clearAll() {
        editorStateDelegate.clearAll()
    }

    override fun getDeleteEvent(): LiveData<Unit> = editorStateDelegate.getDeleteEvent()

    override fun getDoneEvent(): LiveData<Unit> = editorStateDelegate.getDoneEvent()

    override fun getExportEvent(): LiveData<Unit> = editorStateDelegate.getExportEvent()

    override fun getDismissEvents(): LiveData<Unit> = dialogDelegate.getDismissEvents()

    override fun showDialog(dialogConfig: DialogConfig) {
        dialogDelegate.showDialog(
            dialogConfig,
        )
    }

    override fun snapshotForeground(): List<ForegroundEditorObject> = editorStateDelegate.snapshotForeground()

    override fun removeForegroundObject(editorObject: ForegroundEditorObject) {
        editorStateDelegate.removeForegroundObject(
            editorObject,
        )
    }

    override fun getCloseEvent(): LiveData<Unit> = editorStateDelegate.getCloseEvent()

    override fun getColorParams(): LiveData<EditorObjectColorParams> = editorStateDelegate.getColorParams()

    override fun dismissDialog() {
        dialogDelegate.dismissDialog()
    }

    /**
     * Sorts by translation z, lowest first, e.g. z values 2, 0, 1 give 0, 1, 2.
     */
    private class ZOrderComparator<T: ForegroundEditorObject> : Comparator<ForegroundEditorObject> {

        override fun compare(
            o1: ForegroundEditorObject,
            o2: ForegroundEditorObject,
        ): Int {
            return compareValues(
                o1.transformation.translation.z,
                o2.transformation.translation.z,
            )
        }
    }

}
