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
import extensions.applyTransformation
import extensions.getCategoryName
import extensions.getPathType
import extensions.toAnalyticsObject
import extensions.withPosition
import editor.state.EditorHistory
import livedata.asMutableLiveData
import app.postaction.ActionNavigator
import app.editor3.UnsavedChangesGuard
import app.review.ReviewManager
import app.location.ContactUsLauncher
import app.viewmodel.ResultsSource
import app.analytics.event.ToolEvent
import transform.combine

internal class EditorViewModel(
    private val caretaker: EditorHistory,
    private val metric: AnalyticsHandler,
    private val categoryService: TextResolver,
    private val stateDelegate: EditorStateSource,
    private val postActionDelegate: ActionNavigator,
    private val ruleDelegate: PostActionProvider,
    private val baseDelegate: ForegroundEditorObjects,
    private val leftDelegate: EditorControls,
    private val popupDelegate: LayerControls,
    private val colorAdjuster: ColorToolContract,
    private val topDelegate: EditorViewActions,
    private val bottomDelegate: EditorSessionActions,
    private val editorDrawing: CoverEditor,
    private val coverDelegate: CoverProductSource,
    private val tooltipDelegate: ResultsSource,
    private val cutoutDelegate: EditorCommands,
    private val designDelegate: EditorDataSource,
    private val dialogDelegate: DialogStore,
    private val layerDelegate: EditorObjectSelectionView,
    private val quitDelegate: UnsavedChangesGuard,
    private val reviewDelegate: ReviewManager,
    private val supportDelegate: ContactUsLauncher,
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

    private val busyFlag: LiveData<Boolean> = MutableLiveData()
    private val loadingFlag: LiveData<Boolean> = MutableLiveData()

    // One state change drives all three handlers in this order.
    private val stateObserver = Observer<EditorState> { state ->
        onStateChanged2(state)
        onColorStateChanged(state)
        onPopupStateChanged(state)
    }
    // A null category emitted by the source is skipped rather than loaded.
    private val categoryObserver = Observer<CoverProductCategory> { category ->
        category?.let { loadCategory(it) }
    }
    // These empty observers still count as active observers, so the sources keep producing values
    // while this ViewModel lives.
    private val flagObserver = Observer<Boolean> { }
    private val pathObserver = Observer<Unit> { }

    fun replaceCoverTransformation(editorObject: CoverEditorObject, transformation: Transformation, record: Boolean) {
        // Copied into a local so the smart casts in both `when` blocks apply to one stable value.
        val currentState = currentState
        when (currentState) {
            is EditorState.ChoosingCover -> {
                // Only calls with record = true create a history entry; other calls change the
                // object without adding one.
                if (record) {
                    caretaker.recordNewEdit()
                }
                // The incoming transformation is combined with the object's current one rather
                // than replacing it, so each call builds on the previous result.
                val newTransformation = transformation.combine(editorObject.contentTransformation)
                val newObject = editorObject.copy(contentTransformation = newTransformation)
                addForegroundObject(newObject)
                // ForDrawing and ForExistingImage are the two ChoosingCover cases, and each passes
                // the new object on differently.
                when (currentState) {
                    is EditorState.ChoosingCover.ForDrawing -> updateCover(newObject)
                    is EditorState.ChoosingCover.ForExistingImage -> applyCover(newObject)
                }
            }
            else -> reportUnexpectedState(currentState, metric)
        }
    }

    fun selectBackgroundObject(editorObject: EditorObject?) {
        // Null and non-background objects are ignored here.
        if (editorObject !is BackgroundEditorObject) return
        when (val currentState = currentState) {
            is EditorState.Idle, is EditorState.Selected -> removeObject(editorObject)
            is EditorState.ChoosingCover -> { }
            else -> reportUnexpectedState(currentState, metric)
        }
    }

    fun resizeObject(editorObject: EditorObject, size: Float3) {
        if (editorObject is BackgroundEditorObject) {
            // Background resizes skip the state check and are written straight into
            // backgroundObject. The cast throws if withPosition returns another type.
            val newObject = editorObject.withPosition(size) as BackgroundEditorObject
            backgroundObject.asMutableLiveData().value = newObject
            return
        }
        when (val currentState = currentState) {
            is EditorState.Idle -> return
            is EditorState.Selected.Foreground -> {
                val newObject = editorObject.withPosition(size) as ForegroundEditorObject
                addForegroundObject(newObject)
                removeObject(newObject)
            }
            is EditorState.ChoosingCover -> {
                // The cast throws if the object is not a CoverEditorObject, which ChoosingCover
                // relies on.
                val newObject = editorObject.withPosition(size) as CoverEditorObject
                addForegroundObject(newObject)
                when (currentState) {
                    is EditorState.ChoosingCover.ForDrawing -> updateCover(newObject)
                    is EditorState.ChoosingCover.ForExistingImage -> applyCover(newObject)
                }
            }
            else -> reportUnexpectedState(currentState, metric)
        }
    }

    fun transformForeground(editorObject: ForegroundEditorObject, transformation: Transformation, record: Boolean) {
        if (record) {
            caretaker.recordNewEdit()
        }
        when (val currentState = currentState) {
            is EditorState.Selected.Foreground -> {
                val newObject = editorObject.applyTransformation(transformation)
                addForegroundObject(newObject)
                removeObject(newObject)
            }
            is EditorState.ChoosingCover -> {
                // Only cover objects are expected while ChoosingCover. Any other type makes the
                // cast throw.
                val newObject = editorObject.applyTransformation(transformation) as CoverEditorObject
                addForegroundObject(newObject)
                when (currentState) {
                    is EditorState.ChoosingCover.ForDrawing -> updateCover(newObject)
                    is EditorState.ChoosingCover.ForExistingImage -> applyCover(newObject)
                }
            }
            else -> reportUnexpectedState(currentState, metric)
        }
    }

    fun addDrawingPath(editorObject: EditorObject, path: EditorObjectPath) {
        when (val currentState = currentState) {
            is EditorState.Drawing -> {
                // Each stroke becomes its own history entry, recorded before the path is applied.
                caretaker.recordNewEdit()
                applyObject(editorObject, path)
                val categoryName = categoryService.getCategoryName(editorObject)
                val strokeType = path.getPathType(caretaker)
                // Strokes in Drawing.Cover are tracked as Texture actions. Every other Drawing
                // state is tracked as Cutout.
                val action = when (currentState) {
                    is EditorState.Drawing.Cover -> ToolEvent.ToolAction.Texture(
                        param = editorObject.toAnalyticsObject(categoryName),
                        canvasTool = ToolEvent.ToolAction.CanvasTool.CanvasStrokeAdded(strokeType)
                    )
                    else -> ToolEvent.ToolAction.Cutout(
                        param = editorObject.toAnalyticsObject(categoryName),
                        strokeTool = ToolEvent.ToolAction.StrokeTool.StrokeAdded(strokeType)
                    )
                }
                metric.trackEvent(
                    ToolEvent.Previewed(param = action, dimension = ToolEvent.Dimension.TWO_D)
                )
            }
            else -> reportUnexpectedState(currentState, metric)
        }
    }

    fun selectEditorObject(editorObject: EditorObject?) {
        when (val currentState = currentState) {
            is EditorState.Idle -> if (editorObject !is BackgroundEditorObject && editorObject != null) {
                removeObject(editorObject)
            }
            is EditorState.Selected -> when {
                // Only a different foreground object is passed on. The same object, a null or any
                // other type resets drawing instead.
                editorObject is ForegroundEditorObject && editorObject.id != currentState.editorObject.id ->
                    removeObject(editorObject)
                else -> resetDrawing()
            }
            is EditorState.Drawing, is EditorState.ChoosingCover -> Unit
            else -> reportUnexpectedState(currentState, metric)
        }
    }

    // observeForever is not bound to a lifecycle. Every registration here needs a matching
    // removeObserver in onCleared, or the sources keep this ViewModel reachable.
    init {
        state.observeForever(stateObserver)
        overlayVisible.observeForever(flagObserver)
        selectedCategoryFlow().observeForever(categoryObserver)
        caretaker.changeSignal.observeForever(pathObserver)
    }

    // Removes the observers added in init, each from the same source it was registered on.
    override fun onCleared() {
        super.onCleared()
        state.removeObserver(stateObserver)
        overlayVisible.removeObserver(flagObserver)
        selectedCategoryFlow().removeObserver(categoryObserver)
        caretaker.changeSignal.removeObserver(pathObserver)
    }

}
