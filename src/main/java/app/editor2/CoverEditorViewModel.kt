/*
 * Implements the cover step by reading and writing LiveData that belongs to the editor history's
 * state store, so every observer of that store sees the same flags. Editor state and foreground
 * objects come from two delegates. When confirmCover switches cover mode on, it adds or reapplies
 * an object through those delegates. The toggle, enter, exit and confirm actions keep the overlay
 * and cover mode from both being shown. The toggle and confirm actions each log one analytics
 * preview event.
 */
package app.editor2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import editor.state.EditorHistory
import com.talreza.android.base.graphics.Float3
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.getNonEmptyPath
import app.analytics.event.ToolEvent
import app.editor.util.asMutableLiveData
import app.livedata.setIfChanged
import app.livedata.SingleEventLiveData
import analytics2.AnalyticsHandler

class CoverEditorViewModel(
        private val editorManager: AnalyticsHandler,
        history: EditorHistory,
        private val stateDelegate: EditorStateSource,
        private val objectDelegate: ForegroundEditorObjects
) : CoverEditor, EditorStateSource by stateDelegate, ForegroundEditorObjects by objectDelegate {
    override val isCoverModeEnabled: LiveData<Boolean>
        get () = coverMode

    override val coverChooserVisible = MutableLiveData<Boolean>()

    override val overlayVisible: LiveData<Boolean>

    override val coverReady: LiveData<Boolean>

    override val closeEvent = SingleEventLiveData<Unit>()

    /**
     * The cover is not ready while a cover is being chosen for an existing image. Every other
     * state marks it ready.
     */
    override fun setCoverState (state: EditorState) {
        when(state) {
            is EditorState.ChoosingCover.ForExistingImage -> { coverReady.asMutableLiveData().setIfChanged(false) }
            else -> { coverReady.asMutableLiveData().setIfChanged(true) }
        }
    }

    private val coverMode: LiveData<Boolean>

    /**
     * These fields hold the store's own LiveData objects, not copies. The writes below through
     * asMutableLiveData therefore change the shared store.
     */
    init {
        val stateStore = history.stateStore
        coverReady = stateStore.drawCoverButtonVisible
        coverMode = stateStore.selectedDrawCoverButton
        overlayVisible = stateStore.selectedMoveCanvasButton
    }

    override fun toggleOverlay() {
        // Flips the overlay and treats an unset value as false: null becomes true, true becomes
        // false, false becomes true.
        overlayVisible.asMutableLiveData().setIfChanged(overlayVisible.value?.let { !it } ?: true)
        val currentMode = currentState
        // Cover mode follows the overlay only while drawing. It takes the opposite of the overlay
        // value written just above.
        if (currentMode is EditorState.Drawing) {
            coverMode.asMutableLiveData().value = overlayVisible.value?.let { !it }
        }
        editorManager.trackEvent(ToolEvent.Previewed(ToolEvent.ToolAction.Texture(canvasTool = ToolEvent.ToolAction.CanvasTool.MoveCanvas), ToolEvent.Dimension.TWO_D))
    }

    override fun enterCoverMode() {
        coverMode.asMutableLiveData().setIfChanged(true)
        overlayVisible.asMutableLiveData().setIfChanged(false)
    }

    override fun exitCoverMode() {
        // A plain assignment reaches observers even when the value is already false.
        coverMode.asMutableLiveData().value = false
        overlayVisible.asMutableLiveData().setIfChanged(false)
    }

    override fun confirmCover() {
        // Flips cover mode the same way the overlay is toggled, so null turns it on.
        coverMode.asMutableLiveData().setIfChanged(coverMode.value?.let { !it } ?: true)
        if (coverMode.value == true) {
            overlayVisible.asMutableLiveData().setIfChanged(false)
            when(val state = currentState) {
                is EditorState.Drawing.Cover -> applyObject(state.editorObject, state.getNonEmptyPath())
                is EditorState.ChoosingCover -> {
                    // Texture and content transformation are cleared and the size starts over. The
                    // object is added before applyObject uses its path.
                    val obj = state.editorObject.copy(texture = null, size = Float3(), contentTransformation = null)
                    addForegroundObject(obj)
                    applyObject(obj, obj.path)
                }
                else -> {}
            }
        } else {
            // When cover mode is turned off, the step closes instead of applying anything.
            closeEvent.asMutableLiveData().value = Unit
        }
        editorManager.trackEvent(ToolEvent.Previewed(ToolEvent.ToolAction.Texture(canvasTool = ToolEvent.ToolAction.CanvasTool.Draw), ToolEvent.Dimension.TWO_D))
    }
}
