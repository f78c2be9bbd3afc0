package app.editor2

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.base.navigation.postAction.PostActionType
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.api.model.reportUnexpectedState
import com.talreza.android.editor.impl.ui.PostActionProvider
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem
import analytics2.AnalyticsHandler
import app.analytics.event.NavigationEvent
import app.analytics.event.ToolEvent
import app.common.updateValue
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import editor.state.EditorHistory
import app.editor.util.asMutableLiveData
import app.livedata.SingleEventLiveData
import app.location.ContactUsLauncher
import app.postaction.ActionCallback
import app.requirement.Requirement
import app.requirement.RequirementException
import java.util.UUID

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
    EditorStateSource,
    ForegroundEditorObjects,
    CoverProductSource,
    DialogStore,
    PostActionProvider,
    ContactUsLauncher {

    /**
     * These flags are exposed as read-only LiveData but are backed by MutableLiveData, so the
     * methods below write to them through asMutableLiveData().
     */
    override val isEditable: LiveData<Boolean> = MutableLiveData()
    override val isLoading2: LiveData<Boolean> = MutableLiveData()
    override val isNavigationVisible: LiveData<Boolean> = MutableLiveData()
    override val isSaveEnabled: LiveData<Boolean> = MutableLiveData()
    override val isUndoEnabled: LiveData<Boolean> = MutableLiveData()
    override val cancelEvent: LiveData<Unit> = SingleEventLiveData()
    override val doneEvent: LiveData<Unit> = SingleEventLiveData()
    override val saveEvent: LiveData<Unit> = SingleEventLiveData()
    override val canRedo: LiveData<Boolean> = MutableLiveData()
    override val canUndo: LiveData<Boolean> = MutableLiveData()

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

        // isLoading2 is set from the same Idle/Selected value as the navigation, save and undo
        // flags.
        isLoading2.asMutableLiveData().updateValue(isIdleOrSelected)
        isNavigationVisible.asMutableLiveData().updateValue(isIdleOrSelected)
        isSaveEnabled.asMutableLiveData().updateValue(isIdleOrSelected)
        isUndoEnabled.asMutableLiveData().updateValue(isIdleOrSelected)
        isEditable.asMutableLiveData().updateValue(isVisible)
    }

    /**
     * Undo step. The current snapshot goes on the redo stack before the undo entry is restored, so
     * a later redo() can return to the state from before this call.
     */
    override fun refreshDrawing() {
        with(history) {
            redoStack.add(stateStore.snapshot())
            changeSignal.asMutableLiveData().value = Unit
            // With an empty undo stack, only the redo push and the first change signal happen, and
            // nothing is restored.
            undoStack.removeLastOrNull()?.let {
                stateStore.restore(it)
                changeSignal.asMutableLiveData().value = Unit
            }
        }
        // This is tracked as UNDO, not as a refresh.
        eventBus.trackEvent(
            ToolEvent.Previewed(
                action = ToolEvent.ToolAction.UndoRedo(
                    ToolEvent.ToolAction.UndoRedoAction.UNDO
                ),
                dimension = ToolEvent.Dimension.TWO_D,
            )
        )
    }

    /**
     * Tracks the screen as shown before the dialog is requested. The callback keeps a reference to
     * this view model.
     */
    override fun showOptions(list: List<String>) {
        eventBus.trackEvent(NavigationEvent.ScreenShown(NavigationEvent.Screen.EditorOptions))
        showDialog(
            DialogConfig.Options(
                titleRes = R.string.editor_options_title,
                items = list,
                onItemSelected = EditorOptionsCallback(this),
            )
        )
    }

    /**
     * Cancel is only handled while idle or with a selection. The write goes to productSource's
     * exitEvent, because exitEvent is forwarded from there. Any other state is reported to
     * analytics and changes nothing.
     */
    override fun getOnCancelAction() {
        when (val state = currentState) {
            is EditorState.Idle, is EditorState.Selected -> exitEvent.asMutableLiveData().value = Unit
            else -> state.reportUnexpectedState(eventBus)
        }
    }

    /**
     * pushToUndoStack() runs before the redo entry is popped, so the state being left can be
     * reached again by undoing. With an empty redo stack, nothing is restored and no change signal
     * is sent.
     */
    override fun redo() {
        with(history) {
            pushToUndoStack()
            redoStack.removeLastOrNull()?.let {
                stateStore.restore(it)
                changeSignal.asMutableLiveData().value = Unit
            }
        }
        // Tracked as REDO whether or not anything was restored.
        eventBus.trackEvent(
            ToolEvent.Previewed(
                action = ToolEvent.ToolAction.UndoRedo(
                    ToolEvent.ToolAction.UndoRedoAction.REDO
                ),
                dimension = ToolEvent.Dimension.TWO_D,
            )
        )
    }

    /**
     * Reads both stacks at call time. refreshDrawing() and redo() do not call this, so after the
     * stacks change canUndo and canRedo stay stale until this runs.
     */
    override fun updateUndoRedoState() {
        canRedo.asMutableLiveData().value = history.redoStack.isNotEmpty()
        canUndo.asMutableLiveData().value = history.undoStack.isNotEmpty()
    }

    /**
     * From here on, every member only forwards to one collaborator and keeps no state of its own.
     * The interface it comes from decides the target: covers go to coverSource, objects to
     * productSource, states to stateSource, dialogs to toolbarSource, requirements to
     * editorSource, contact screens to navigationSource.
     */
    override suspend fun loadCategoryProducts(category: CoverProductCategory) = coverSource.loadCategoryProducts(category)
    override val selectedObjectId: LiveData<UUID>
        get() = productSource.selectedObjectId
    override fun clearSelection() = coverSource.clearSelection()
    override fun setForegroundObjects(editorObjects: List<ForegroundEditorObject>) = productSource.setForegroundObjects(editorObjects)
    override fun selectCategory(category: CoverProductCategory) = coverSource.selectCategory(category)
    override fun selectProduct(product: CoverProduct) = coverSource.selectProduct(product)
    override fun applyDrawingCover(coverObject: CoverEditorObject) = stateSource.applyDrawingCover(coverObject)
    override val contentState: LiveData<List<ForegroundEditorObject>>
        get() = productSource.contentState
    override fun categoryItemsFlow(): LiveData<List<CoverItem.CategoryItem>> = coverSource.categoryItemsFlow()
    override val imageWidth: Int
        get() = productSource.imageWidth
    override fun selectedProductFlow(): LiveData<CoverProduct?> = coverSource.selectedProductFlow()
    override fun applyState(state: EditorState) = coverSource.applyState(state)
    override suspend fun waitForSave() = coverSource.waitForSave()
    override val imageHeight: Int
        get() = productSource.imageHeight
    override fun launchContactUs(activity: Activity) = navigationSource.launchContactUs(activity)
    override fun hasSelectionFlow(): LiveData<Boolean> = coverSource.hasSelectionFlow()
    override fun resetSelection() = coverSource.resetSelection()
    override fun launchConversationList(activity: Activity) = navigationSource.launchConversationList(activity)
    override fun resetState() = stateSource.resetState()
    override val pathUpdates: LiveData<EditorObjectPath>
        get() = productSource.pathUpdates
    override val exitEvent: LiveData<Unit>
        get() = productSource.exitEvent
    override val deleteEvent: LiveData<Unit>
        get() = productSource.deleteEvent
    override val background: LiveData<BackgroundEditorObject>
        get() = productSource.background
    override fun startDrawing(editorObject: EditorObject, path: EditorObjectPath?) = stateSource.startDrawing(editorObject, path)
    override val duplicateEvent: LiveData<Unit>
        get() = productSource.duplicateEvent
    override val removedObjectId: LiveData<UUID>
        get() = productSource.removedObjectId
    override fun analyticsFlow(): LiveData<PostActionAnalytics> = coverSource.analyticsFlow()
    override fun selectObject(editorObject: EditorObject) = stateSource.selectObject(editorObject)
    override fun addForegroundObject(editorObject: ForegroundEditorObject) = productSource.addForegroundObject(editorObject)
    override fun selectedCategoryFlow(): LiveData<CoverProductCategory?> = coverSource.selectedCategoryFlow()
    override val postActionStarted: LiveData<PostActionAnalytics>
        get() = editorSource.postActionStarted
    override fun getDialogType(): LiveData<DialogConfig> = toolbarSource.getDialogType()
    override fun clearObjects() = productSource.clearObjects()

    /**
     * Declared so that Java callers see RequirementException as a checked exception thrown by
     * editorSource.
     */
    @Throws(RequirementException::class)
    override fun onRequirementResult(requirement: Requirement, resultCode: Int) = editorSource.onRequirementResult(requirement, resultCode)

    override fun isPanelVisibleFlow(): LiveData<Boolean> = coverSource.isPanelVisibleFlow()
    override val postActionCompleted: LiveData<PostActionAnalytics>
        get() = editorSource.postActionCompleted
    override val exportEvent: LiveData<Unit>
        get() = productSource.exportEvent
    override val emptyPathEvent: LiveData<Unit>
        get() = productSource.emptyPathEvent
    /**
     * Called with no argument, the interface default reads this object's selectedCategoryFlow(),
     * which is coverSource's value at call time.
     */
    override fun loadCategorySelection(category: CoverProductCategory?) = coverSource.loadCategorySelection(category)
    override val state: LiveData<EditorState>
        get() = stateSource.state
    override val hideWarningsEvent: LiveData<Unit>
        get() = productSource.hideWarningsEvent
    override val dismissEvent: LiveData<Unit>
        get() = toolbarSource.dismissEvent
    override suspend fun chooseExistingImage(image: EditorState.ChoosingCover.ForExistingImage) = coverSource.chooseExistingImage(image)
    override fun showDialog(config: DialogConfig) = toolbarSource.showDialog(config)
    override fun getForegroundObjects(): List<ForegroundEditorObject> = productSource.getForegroundObjects()
    override fun applyImageCover(coverObject: CoverEditorObject) = stateSource.applyImageCover(coverObject)
    override fun selectedCategoryStateFlow(): LiveData<CoverProductCategory?> = coverSource.selectedCategoryStateFlow()
    override fun deselect() = coverSource.deselect()
    override fun isProductSelectable(item: CoverItem.ProductItem): Boolean = coverSource.isProductSelectable(item)
    override fun runWithRequirement(action: ActionCallback?, requirementType: PostActionType) = editorSource.runWithRequirement(action, requirementType)
    override fun clearDrawing() = coverSource.clearDrawing()
    override fun removeForegroundObject(editorObject: ForegroundEditorObject) = productSource.removeForegroundObject(editorObject)
    override val refreshEvent: LiveData<Unit>
        get() = productSource.refreshEvent
    override val colorParams: LiveData<EditorObjectColorParams>
        get() = productSource.colorParams
    override fun dismiss() = toolbarSource.dismiss()
    override val imageRatio: Float
        get() = productSource.imageRatio
    override val currentState: EditorState
        get() = stateSource.currentState
    override fun getNotificationCount(): LiveData<Int> = navigationSource.getNotificationCount()
    override fun productItemsFlow(): LiveData<List<CoverItem.ProductItem>> = coverSource.productItemsFlow()
    override fun isLoading(): LiveData<Boolean> = coverSource.isLoading()
}
