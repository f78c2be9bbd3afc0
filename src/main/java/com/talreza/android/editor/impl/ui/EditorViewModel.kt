/*
 * Holds the editor screen's state and actions. It takes its public surface from about twenty
 * injected delegates through Kotlin interface delegation, and adds object edits that check the
 * current EditorState before changing anything. Edits that should be undoable call
 * caretaker.recordNewEdit() before the change, so the saved step holds the state from before the
 * edit. After a change, the new object goes through addForegroundObject and then into the
 * selection or the cover step. Four EditorStateObserver instances are attached with observeForever
 * in init and must be detached in onCleared.
 */
package com.talreza.android.editor.impl.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import analytics2.AnalyticsHandler
import category.TextResolver
import app.editor.color.ColorToolContract
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectPath
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.api.model.reportUnexpectedState
import app.editor2.CoverEditor
import app.editor2.CoverProductSource
import app.editor2.EditorCommands
import app.editor2.EditorControls
import app.editor2.EditorDataSource
import app.editor2.EditorObjectSelectionView
import app.editor2.EditorSessionActions
import app.editor2.EditorStateSource
import app.editor2.EditorViewActions
import app.editor2.ForegroundEditorObjects
import app.editor2.LayerControls
import app.dialog2.DialogStore
import app.support.AppUtils
import app.support.applyTransformation
import app.support.getPathType
import app.support.toAnalyticsObject
import app.support.withPosition
import editor.state.EditorHistory
import app.editor.util.asMutableLiveData
import app.editor2.EditorStateObserver
import app.postaction.ActionNavigator
import app.editor3.UnsavedChangesGuard
import app.review.ReviewManager
import app.location.ContactUsLauncher
import app.viewmodel.ResultsSource
import app.analytics.event.ToolEvent
import app.util2.combine
import java.util.UUID

class EditorViewModel(
    @JvmField val caretaker: EditorHistory,
    @JvmField val metric: AnalyticsHandler,
    @JvmField val categoryService: TextResolver,
    @JvmField val stateDelegate: EditorStateSource,
    @JvmField val postActionDelegate: ActionNavigator,
    @JvmField val ruleDelegate: PostActionProvider,
    @JvmField val baseDelegate: ForegroundEditorObjects,
    @JvmField val leftDelegate: EditorControls,
    @JvmField val popupDelegate: LayerControls,
    @JvmField val colorAdjuster: ColorToolContract,
    @JvmField val topDelegate: EditorViewActions,
    @JvmField val bottomDelegate: EditorSessionActions,
    @JvmField val editorDrawing: CoverEditor,
    @JvmField val coverDelegate: CoverProductSource,
    @JvmField val tooltipDelegate: ResultsSource,
    @JvmField val cutoutDelegate: EditorCommands,
    @JvmField val designDelegate: EditorDataSource,
    @JvmField val dialogDelegate: DialogStore,
    @JvmField val layerDelegate: EditorObjectSelectionView,
    @JvmField val quitDelegate: UnsavedChangesGuard,
    @JvmField val reviewDelegate: ReviewManager,
    @JvmField val supportDelegate: ContactUsLauncher,
) : ViewModel(),
    EditorStateSource by stateDelegate,
    ActionNavigator by postActionDelegate,
    PostActionProvider by ruleDelegate,
    ForegroundEditorObjects by baseDelegate,
    EditorControls by leftDelegate,
    LayerControls by popupDelegate,
    ColorToolContract by colorAdjuster,
    EditorViewActions by topDelegate,
    EditorSessionActions by bottomDelegate,
    CoverEditor by editorDrawing,
    CoverProductSource by coverDelegate,
    ResultsSource by tooltipDelegate,
    EditorCommands by cutoutDelegate,
    EditorDataSource by designDelegate,
    DialogStore by dialogDelegate,
    EditorObjectSelectionView by layerDelegate,
    UnsavedChangesGuard by quitDelegate,
    ReviewManager by reviewDelegate,
    ContactUsLauncher by supportDelegate {

    // Canvas flags written by EditorStateObserver on every state change and read by the layout:
    // drawing a path, moving a cover's content, and moving the camera (the path panel's toggle).
    @JvmField val drawingEnabled: LiveData<Boolean> = baseDelegate.isDrawing
    // Mirrors the delegate's choosing-cover flag, so it is true exactly while baseDelegate reports
    // that state.
    @JvmField val transformingContent: LiveData<Boolean> = baseDelegate.isChoosingCover
    // Starts as true, so camera movement is on before any writer changes it; callers see it only
    // as read-only LiveData.
    val movingCamera: LiveData<Boolean> = MutableLiveData(true)
    // Returns the same instance as movingCamera, so chooser visibility and camera movement always
    // share one value.
    fun coverChooserVisible() = movingCamera
    fun coverId() = coverId
    fun selectedPath() = selectedPath
    // These getters are aliases for members gained through delegation; selectedObjectId reads
    // coverId, while highlightedObjectId reads selectedId.
    val selectedObjectId get() = coverId
    val highlightedObjectId get() = selectedId
    val path get() = selectedPath
    val backgroundObject get() = background
    val showDeleteEvent get() = deleteEvent
    // The same object as supportDelegate, also exposed as a plain field for callers that need the
    // launcher itself.
    @JvmField val supportHandler: ContactUsLauncher = supportDelegate

    // The state observer routes every state to the toolbars' delegates; the others load the
    // chosen cover category, follow the path panel's toggle and refresh undo/redo.
    private val stateObserver = EditorStateObserver(this, 0)
    private val categoryObserver = EditorStateObserver(this, 1)
    private val flagObserver = EditorStateObserver(this, 2)
    private val changeObserver = EditorStateObserver(this, 3)

    /** Changes exist while there is anything to undo. */
    override fun isDirty() = caretaker.undoStack.isNotEmpty()

    // Written out explicitly, so loading state comes only from topDelegate.
    override fun isLoading(): LiveData<Boolean> = topDelegate.isLoading()

    // Only valid while choosing a cover; in any other state it reports the state to metric and
    // changes nothing. When record is true, an undo step is saved first, so one gesture can record
    // once and then stream many calls with record false.
    fun replaceCoverTransformation(editorObject: CoverEditorObject, transformation: Transformation, record: Boolean) {
        // Copying the property into a local val lets the when branches below smart-cast it.
        val currentState = currentState
        when (currentState) {
            is EditorState.ChoosingCover -> {
                if (record) {
                    caretaker.recordNewEdit()
                }
                // The incoming transformation is combined with the existing content
                // transformation, so repeated calls add up instead of replacing earlier ones.
                val newTransformation = transformation.combine(editorObject.contentTransformation)
                val newObject = editorObject.copy(contentTransformation = newTransformation)
                addForegroundObject(newObject)
                // ForDrawing sends the new object to updateCover, and ForExistingImage sends it to
                // applyCover; any other ChoosingCover subtype only gets the object stored.
                when (currentState) {
                    is EditorState.ChoosingCover.ForDrawing -> updateCover(newObject)
                    is EditorState.ChoosingCover.ForExistingImage -> applyCover(newObject)
                }
            }
            else -> currentState.reportUnexpectedState(metric)
        }
    }

    // Ignores anything that is not a background object. It also does nothing while choosing a
    // cover, which is a quiet no-op rather than an unexpected state.
    fun selectBackgroundObject(editorObject: EditorObject?) {
        if (editorObject !is BackgroundEditorObject) return
        when (val currentState = currentState) {
            is EditorState.Idle, is EditorState.Selected -> selectObject(editorObject)
            is EditorState.ChoosingCover -> { }
            else -> currentState.reportUnexpectedState(metric)
        }
    }

    // Background objects are resized in every state. They are written straight into
    // backgroundObject and return before the state check. No path in this method records an undo
    // step.
    fun resizeObject(editorObject: EditorObject, size: Float3) {
        if (editorObject is BackgroundEditorObject) {
            val newObject = editorObject.withPosition(size) as BackgroundEditorObject
            backgroundObject.asMutableLiveData().value = newObject
            return
        }
        when (val currentState = currentState) {
            is EditorState.Idle -> return
            is EditorState.Selected.Foreground -> {
                val newObject = editorObject.withPosition(size) as ForegroundEditorObject
                addForegroundObject(newObject)
                selectObject(newObject)
            }
            is EditorState.ChoosingCover -> {
                // In this state the object must be a CoverEditorObject, or the cast throws.
                val newObject = editorObject.withPosition(size) as CoverEditorObject
                addForegroundObject(newObject)
                when (currentState) {
                    is EditorState.ChoosingCover.ForDrawing -> updateCover(newObject)
                    is EditorState.ChoosingCover.ForExistingImage -> applyCover(newObject)
                }
            }
            else -> currentState.reportUnexpectedState(metric)
        }
    }

    // Works like the cover branch of replaceCoverTransformation, but it also handles a selected
    // foreground object. It applies the transformation to the object itself, not to its content.
    fun transformForeground(editorObject: ForegroundEditorObject, transformation: Transformation, record: Boolean) {
        if (record) {
            caretaker.recordNewEdit()
        }
        when (val currentState = currentState) {
            is EditorState.Selected.Foreground -> {
                val newObject = editorObject.applyTransformation(transformation)
                addForegroundObject(newObject)
                selectObject(newObject)
            }
            is EditorState.ChoosingCover -> {
                val newObject = editorObject.applyTransformation(transformation) as CoverEditorObject
                addForegroundObject(newObject)
                when (currentState) {
                    is EditorState.ChoosingCover.ForDrawing -> updateCover(newObject)
                    is EditorState.ChoosingCover.ForExistingImage -> applyCover(newObject)
                }
            }
            else -> currentState.reportUnexpectedState(metric)
        }
    }

    // Accepts a stroke only while drawing. The undo step is saved before applyObject, so undoing
    // removes exactly this stroke. The event then goes to analytics.
    fun addDrawingPath(editorObject: EditorObject, path: EditorObjectPath) {
        when (val currentState = currentState) {
            is EditorState.Drawing -> {
                caretaker.recordNewEdit()
                applyObject(editorObject, path)
                val categoryName = AppUtils.getCategoryName(categoryService, editorObject)
                // The stroke type is read after the edit is recorded and applied, so it reflects
                // the history with this stroke in it.
                val strokeType = getPathType(path, caretaker)
                // Drawing.Cover is reported as a texture canvas stroke, and every other Drawing
                // subtype as a cutout stroke. Both are tagged TWO_D.
                val action = when (currentState) {
                    is EditorState.Drawing.Cover -> ToolEvent.ToolAction.Texture(
                        asset = editorObject.toAnalyticsObject(categoryName),
                        canvasTool = ToolEvent.ToolAction.CanvasTool.CanvasStrokeAdded(strokeType)
                    )
                    else -> ToolEvent.ToolAction.Cutout(
                        asset = editorObject.toAnalyticsObject(categoryName),
                        strokeTool = ToolEvent.ToolAction.StrokeTool.StrokeAdded(strokeType)
                    )
                }
                metric.trackEvent(
                    ToolEvent.Previewed(action, ToolEvent.Dimension.TWO_D)
                )
            }
            else -> currentState.reportUnexpectedState(metric)
        }
    }

    // While Idle, a tap on a non-null, non-background object selects it. While Selected, tapping a
    // different foreground object switches to it: with A selected, a tap on B selects B. Tapping A
    // again, the background, null or a non-foreground object calls resetDrawing instead. Taps are
    // ignored while drawing or choosing a cover.
    fun selectEditorObject(editorObject: EditorObject?) {
        when (val currentState = currentState) {
            is EditorState.Idle -> if (editorObject !is BackgroundEditorObject && editorObject != null) {
                selectObject(editorObject)
            }
            is EditorState.Selected -> when {
                editorObject is ForegroundEditorObject && editorObject.id != currentState.editorObject.id ->
                    selectObject(editorObject)
                else -> resetDrawing()
            }
            is EditorState.Drawing, is EditorState.ChoosingCover -> Unit
            else -> currentState.reportUnexpectedState(metric)
        }
    }

    // observeForever has no lifecycle owner, so these observers stay attached for the whole life
    // of the ViewModel. The state observer is attached first.
    init {
        state.observeForever(stateObserver)
        overlayVisible.observeForever(flagObserver)
        selectedCategoryFlow().observeForever(categoryObserver)
        caretaker.changeSignal.observeForever(changeObserver)
    }

    // Detaches each observer attached in init. For the category observer this works only if
    // selectedCategoryFlow() returns the same LiveData instance as it did in init.
    override fun onCleared() {
        super.onCleared()
        state.removeObserver(stateObserver)
        overlayVisible.removeObserver(flagObserver)
        selectedCategoryFlow().removeObserver(categoryObserver)
        caretaker.changeSignal.removeObserver(changeObserver)
    }

}
