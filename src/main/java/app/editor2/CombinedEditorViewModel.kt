package app.editor2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talreza.android.R
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.reportUnexpectedState
import com.talreza.android.editor.impl.ui.PostActionProvider
import analytics2.AnalyticsHandler
import app.analytics.event.NavigationEvent
import app.analytics.event.ToolEvent
import app.livedata.setIfChanged
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import editor.state.EditorHistory
import app.editor.util.asMutableLiveData
import app.livedata.SingleEventLiveData
import app.location.ContactUsLauncher

// Drives the toolbar and undo/redo state and forwards every other call to its collaborators.
class CombinedEditorViewModel(
    val history: EditorHistory,
    val eventBus: AnalyticsHandler,
    val stateSource: EditorStateSource,
    val productSource: ForegroundEditorObjects,
    val coverSource: CoverProductSource,
    val toolbarSource: DialogStore,
    val editorSource: PostActionProvider,
    val navigationSource: ContactUsLauncher,
) : EditorViewActions,
    EditorStateSource by stateSource,
    ForegroundEditorObjects by productSource,
    DialogStore by toolbarSource {

    /**
     * These flags are exposed as read-only LiveData but are backed by MutableLiveData, so the
     * methods below write to them through asMutableLiveData().
     */
    private val editable: LiveData<Boolean> = MutableLiveData()
    private val layersVisible: LiveData<Boolean> = MutableLiveData()
    private val navigationVisible: LiveData<Boolean> = MutableLiveData()
    private val saveEnabled: LiveData<Boolean> = MutableLiveData()
    private val undoEnabled: LiveData<Boolean> = MutableLiveData()
    private val cancelEvent: LiveData<Unit> = SingleEventLiveData()
    private val shareEvent: LiveData<Unit> = SingleEventLiveData()
    private val saveEvent: LiveData<Unit> = SingleEventLiveData()
    private val contactEvent: LiveData<Unit> = SingleEventLiveData()
    private val canRedo: LiveData<Boolean> = MutableLiveData()
    private val canUndo: LiveData<Boolean> = MutableLiveData()

    override fun isEditable() = editable
    override fun isLoading() = layersVisible
    override fun isNavigationVisible() = navigationVisible
    override fun isSaveEnabled() = saveEnabled
    override fun isUndoEnabled() = undoEnabled
    override fun getCancelEvent() = cancelEvent
    override fun getDoneEvent() = shareEvent
    override fun getSaveEvent() = saveEvent
    override fun getContactEvent() = contactEvent
    override fun isRedoEnabled() = canRedo
    override fun isDialogVisible() = canUndo

    /**
     * Maps the editor state onto the toolbar flags. Every listed state makes the editor editable.
     * Only Idle and Selected turn on the loading, navigation, save and undo flags.
     */
    override fun showState(state: EditorState) {
        // This lists every state and has no else branch, so a new EditorState subtype stops
        // compiling here until it is handled.
        val isVisible = when (state) {
            is EditorState.Idle, is EditorState.Drawing, is EditorState.ChoosingCover, is EditorState.Selected -> true
        }
        val isIdleOrSelected = when (state) {
            is EditorState.Idle, is EditorState.Selected -> true
            is EditorState.Drawing, is EditorState.ChoosingCover -> false
        }

        // The layers button follows the same Idle/Selected value as the navigation, save and undo
        // flags.
        layersVisible.asMutableLiveData().setIfChanged(isIdleOrSelected)
        navigationVisible.asMutableLiveData().setIfChanged(isIdleOrSelected)
        saveEnabled.asMutableLiveData().setIfChanged(isIdleOrSelected)
        undoEnabled.asMutableLiveData().setIfChanged(isIdleOrSelected)
        editable.asMutableLiveData().setIfChanged(isVisible)
    }

    /**
     * Undo step. The current snapshot goes on the redo stack before the undo entry is restored, so
     * a later redo() can return to the state from before this call.
     */
    override fun hideDialog() {
        with(history) {
            redoStack.add(stateStore.saveMemento())
            changeSignal.asMutableLiveData().value = Unit
            // With an empty undo stack, only the redo push and the first change signal happen, and
            // nothing is restored.
            undoStack.removeLastOrNull()?.let {
                stateStore.applyMemento(it)
                changeSignal.asMutableLiveData().value = Unit
            }
        }
        // This is tracked as UNDO, not as a refresh.
        eventBus.trackEvent(
            ToolEvent.Previewed(
                action = ToolEvent.ToolAction.UndoRedo(
                    ToolEvent.ToolAction.UndoRedoAction.UNDO
                ),
                type = ToolEvent.Dimension.TWO_D,
            )
        )
    }

    /**
     * Tracks the screen as shown before the dialog is requested. The callback keeps a reference to
     * this view model.
     */
    override fun showWarnings(warnings: List<String>) {
        eventBus.trackEvent(NavigationEvent.NavigationOpened(NavigationEvent.Destination.EditorOptionsDestination))
        showDialog(
            DialogConfig.BottomSheetConfig(
                titleStringRes = R.string.editor_options_title,
                items = warnings,
                selectionCallback = StepActionHandler(this),
            )
        )
    }

    /**
     * Cancel is only handled while idle or with a selection. Any other state is reported to
     * analytics and changes nothing.
     */
    override fun hideWarnings() {
        when (val state = currentState) {
            is EditorState.Idle, is EditorState.Selected -> cancelEvent.asMutableLiveData().value = Unit
            else -> state.reportUnexpectedState(eventBus)
        }
    }

    /**
     * saveSnapshot() runs before the redo entry is popped, so the state being left can be
     * reached again by undoing. With an empty redo stack, nothing is restored and no change signal
     * is sent.
     */
    override fun showLoading() {
        with(history) {
            saveSnapshot()
            redoStack.removeLastOrNull()?.let {
                stateStore.applyMemento(it)
                changeSignal.asMutableLiveData().value = Unit
            }
        }
        // Tracked as REDO whether or not anything was restored.
        eventBus.trackEvent(
            ToolEvent.Previewed(
                action = ToolEvent.ToolAction.UndoRedo(
                    ToolEvent.ToolAction.UndoRedoAction.REDO
                ),
                type = ToolEvent.Dimension.TWO_D,
            )
        )
    }

    /**
     * Reads both stacks at call time. hideDialog() and showLoading() do not call this, so after the
     * stacks change canUndo and canRedo stay stale until this runs.
     */
    override fun dismissEditor() {
        canRedo.asMutableLiveData().value = history.redoStack.isNotEmpty()
        canUndo.asMutableLiveData().value = history.undoStack.isNotEmpty()
    }
}
