/*
 * Saves and opens two-dimensional designs for the editor, and passes object lists, user data and
 * search results through LiveData and flows. Saving snapshots the background and the z-sorted
 * foreground objects into a new JSON file. It then takes a name from the open design or from an
 * input dialog, updates the stored design record and reports the outcome with alerts. Opening
 * reads a design and posts its background, then waits until reset() is called before posting the
 * foreground objects, so both calls share the hasExportedObjects flag and must happen in that
 * order. launchedState links saving and opening: it holds the design last opened or saved, so
 * later saves keep its id, name and creation dates.
 */
package app.editor2

import android.net.Uri
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.design.data.DesignRepository
import model.DesignItem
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

class EditorDesignViewModelDelegateImpl(
    private val userRepository: UserRepository,
    private val designRepository: LocalDesignStore,
    private val designStorage: DesignRepository,
    private val editorStateDelegate: ForegroundEditorObjects,
    private val dialogDelegate: DialogStore,
) : EditorDataSource, ForegroundEditorObjects by editorStateDelegate, DialogStore by dialogDelegate {

    /**
     * Design set by applyDesign or returned by the last successful save; while null, a save asks
     * for a name, uses id 0 and stamps fresh creation dates.
     */
    private var launchedState: Design? = null

    /**
     * Cleared by applyDesign and set by reset(); applyDesign polls it to decide when the
     * foreground objects may be posted.
     */
    private var hasExportedObjects: Boolean = false
    private val editorCount: LiveData<Int> = MutableLiveData<Int>()
    private val postState: LiveData<ActionCallback> = SingleEventLiveData<ActionCallback>()
    private val editorObjectsState: LiveData<List<EditorObjectView<out EditorObject>>> =
        SingleEventLiveData<List<EditorObjectView<out EditorObject>>>()

    override suspend fun replaceImage2(sourceUri: Uri, previewUri: Uri, onDismiss: () -> Unit) {
        // The background is cast to BackgroundEditorObject, so a null or other-typed value throws
        // here. Foreground objects are sorted ascending by z, so z values 3, 1, 2 are written in
        // the order 1, 2, 3.
        val layerModel =
            LayerModel(
                backgroundObject = background.value as BackgroundEditorObject,
                foregroundObjects =
                    snapshotForeground().sortedWith(
                        ZOrderComparator<ForegroundEditorObject>(),
                    ),
            )
        // A random UUID name gives each save its own file instead of overwriting the previous one.
        val file =
            File(
                designStorage.getDesignsDir(),
                "${UUID.randomUUID()}.json",
            )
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
            // An open design resumes at once with its name; otherwise the dialog's input callback
            // resumes the coroutine with the entered text.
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
        val now = Now.currentDate()
        if (writeResult.hasValue()) {
            // objectCount adds one for the background, so three foreground objects give 4. Values
            // taken from the open design are kept when present, so an update keeps its id,
            // objectId and creation dates.
            val editor = Design(
                id = launchedState?.id ?: 0,
                userId = "",
                objectId = launchedState?.objectId,
                type = DesignType.TWO_DEE,
                name = name,
                thumbUrl = previewUri
                    .toString(),
                imageUrl = sourceUri.toString(),
                objectCount = layerModel.foregroundObjects.size + 1,
                designData = null,
                localDesignData = file.absolutePath,
                deviceCreatedAt = launchedState?.deviceCreatedAt ?: now,
                updatedAt = now,
                synced = false,
                deleted = false,
                createdAt = launchedState?.createdAt ?: now,
                deviceUpdatedAt = now,
            )
            showDialog(DialogConfig.ProgressConfig())
            val updateResult = designStorage.updateDesign(
                editor,
            )
            if (updateResult.hasValue()) {
                // Storing the returned design lets the next save reuse its id and name without
                // prompting.
                launchedState = updateResult.getSuccessOrNull()!!
                dialogDelegate.dismissDialog()
                showDialog(
                    DialogConfig.AlertConfig(
                        messageStringRes =
                            R.string.editor_design_save_success,
                        dismissCallback = onDismiss,
                    ),
                )
                return
            }
        }
        // Reached when either the write or the update failed; the progress dialog is dismissed
        // before the error alert is shown.
        dialogDelegate.dismissDialog()
        showDialog(
            DialogConfig.AlertConfig(
                messageStringRes = R.string.editor_design_save_error,
            ),
        )
    }

    override suspend fun applyDesign(launchedState: Design) {
        // Pressing back while the design loads emits exitEvent.
        showDialog(
            DialogConfig.ProgressConfig(
                backPressedCallback = {
                    exitEvent.asMutableLiveData().value = Unit
                },
            ),
        )
        val readResult = designRepository.readDesign(
            launchedState,
        )
        // On a read failure the error is logged and the alert's positive button emits resetEvent2;
        // the current editor content is left untouched.
        if (!readResult.hasValue()) {
            Log.w(
                EditorDesignViewModelDelegateImpl::class.java.simpleName, "errorCause: ${readResult.getErrorOrNull()}")
            showDialog(
                DialogConfig.AlertConfig(
                    messageStringRes =
                        R.string.editor_design_open_error,
                    positiveCallback = {
                        resetEvent2.asMutableLiveData().value = Unit
                    },
                ),
            )
            return
        }
        clearAll()
        // The flag is cleared before the background is posted, so only a reset() call made after
        // this point ends the wait below.
        hasExportedObjects = false
        val model = readResult.getSuccessOrNull()
        // A null model posts a null background.
        background.asMutableLiveData().value = model?.backgroundObject
        // Wait until the editor reports it is ready before adding the foreground objects.
        withContext(Dispatchers.IO) {
            // Polls every 200 ms on the IO dispatcher with no timeout; the loop ends only when
            // reset() sets the flag.
            while (!hasExportedObjects) {
                delay(200)
            }
        }
        model?.foregroundObjects?.let { editorObjects ->
            setForegroundObjects(
                editorObjects,
            )
        }
        // Recorded only after loading completes, so a failed read leaves the previous design in
        // place for later saves.
        this@EditorDesignViewModelDelegateImpl.launchedState = launchedState
        dialogDelegate.dismissDialog()
    }

    /**
     * Returns the repository's flow of the current user; only obtaining the flow runs on the IO
     * dispatcher.
     */
    override suspend fun observeActions(): Flow<DesignItem?> = withContext(Dispatchers.IO) {
        userRepository.currentUser()
    }

    override fun observePostAction() = postState

    override fun loadObjects2(objectByDesigns: List<EditorObjectView<out EditorObject>>) {
        // LiveData.setValue must run on the main thread, so callers have to be on it.
        editorObjectsState.asMutableLiveData().value = objectByDesigns
    }

    override fun observeObjects2(): LiveData<List<EditorObjectView<out EditorObject>>> = editorObjectsState

    override val count: LiveData<Int>
        get() = editorCount

    override suspend fun searchDesigns(
        recordKey: String
    ): Flow<List<Design>> = withContext(Dispatchers.IO) {
        // The flow for recordKey is returned as the repository builds it; only its creation is
        // moved to IO.
        designStorage.getDesigns(
            recordKey,
        )
    }

    /**
     * Replaces any open dialog with an alert about the background image; closing it by the button
     * or by dismissal emits exitEvent.
     */
    override fun clear() {
        dialogDelegate.dismissDialog()
        showDialog(
            DialogConfig.AlertConfig(
                messageStringRes =
                    R.string.editor_design_open_background_image_error,
                positiveStringRes = R.string.editor_close,
                positiveCallback = {
                    exitEvent.asMutableLiveData().value = Unit
                },
                dismissCallback = {
                    exitEvent.asMutableLiveData().value = Unit
                },
            ),
        )
    }

    override fun reset() {
        // Ends the wait loop in applyDesign.
        hasExportedObjects = true
    }

    private class ZOrderComparator<T: ForegroundEditorObject> : Comparator<ForegroundEditorObject> {

        override fun compare(
            o1: ForegroundEditorObject,
            o2: ForegroundEditorObject,
        ): Int {
            // Negative when o1 lies below o2, which gives the ascending z order used for saving.
            return compareValues(
                o1.transformation.translation.z,
                o2.transformation.translation.z,
            )
        }
    }

}
