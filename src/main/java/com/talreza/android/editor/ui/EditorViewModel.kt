/*
 * Coordinates the editor screen by reacting to editor state changes and by routing gestures on
 * editor objects according to the current state. The class implements every delegate interface
 * through Kotlin delegation, so unqualified calls such as dismissPopup() or selectEditorObject()
 * go to whichever delegate provides that member. Four observers are attached with observeForever
 * in init and detached in onCleared. State changes drive panel, popup and drawing updates;
 * drawing-flag emissions close the top panel; category signals apply a cover category; caretaker
 * changes pick the bottom and color states. Each gesture method switches on editorState, ignores
 * some states, passes others to unhandled, and in the states it acts on builds a new object,
 * stores it with updateBaseObject, then reselects or adds it.
 */
package com.talreza.android.editor.ui

import adjustment.ColorAdjuster
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import category.CategoryService
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.data.local.model.BackgroundEditorObject
import com.talreza.android.editor.data.local.model.CoverEditorObject
import com.talreza.android.editor.data.local.model.EditorObject
import com.talreza.android.editor.data.local.model.EditorObjectPath
import com.talreza.android.editor.data.local.model.EditorState
import com.talreza.android.editor.data.local.model.ForegroundEditorObject
import com.talreza.android.editor.data.local.model.unhandled
import com.talreza.android.product.data.local.model.CoverProductCategory
import command.EditorCommand
import delegate.BaseDelegate
import delegate.BottomDelegate
import delegate.CoverDelegate
import delegate.CutoutDelegate
import delegate.DesignDelegate
import delegate.DrawingDelegate
import delegate.EditorStateDelegate
import delegate.LayerDelegate
import delegate.LeftDelegate
import delegate.PopupDelegate
import delegate.TopDelegate
import dialog.DialogDelegate
import events.CommandBus
import extensions.bind
import extensions.categoryNameOf
import extensions.scaleObject
import extensions.transformObject
import extensions.withCategory
import geometry.combine
import history.Caretaker
import livedata.asMutable
import quit.QuitDelegate
import review.ReviewDelegate
import support.SupportDelegate
import tooltip.TooltipDelegate

/**
 * Only caretaker and categoryService are kept as properties. Every other constructor argument
 * exists only as the target that one implemented interface forwards its members to.
 */
class EditorViewModel(
    private val caretaker: Caretaker,
    private val categoryService: CategoryService,
    stateDelegate: EditorStateDelegate,
    ruleDelegate: RuleDelegate,
    baseDelegate: BaseDelegate,
    leftDelegate: LeftDelegate,
    popupDelegate: PopupDelegate,
    colorAdjuster: ColorAdjuster,
    topDelegate: TopDelegate,
    bottomDelegate: BottomDelegate,
    editorDrawing: DrawingDelegate,
    coverDelegate: CoverDelegate,
    tooltipDelegate: TooltipDelegate,
    cutoutDelegate: CutoutDelegate,
    designDelegate: DesignDelegate,
    dialogDelegate: DialogDelegate,
    layerDelegate: LayerDelegate,
    quitDelegate: QuitDelegate,
    reviewDelegate: ReviewDelegate,
    supportDelegate: SupportDelegate,
) : ViewModel(),
    EditorStateDelegate by stateDelegate,
    RuleDelegate by ruleDelegate,
    BaseDelegate by baseDelegate,
    LeftDelegate by leftDelegate,
    PopupDelegate by popupDelegate,
    ColorAdjuster by colorAdjuster,
    TopDelegate by topDelegate,
    BottomDelegate by bottomDelegate,
    DrawingDelegate by editorDrawing,
    CoverDelegate by coverDelegate,
    TooltipDelegate by tooltipDelegate,
    CutoutDelegate by cutoutDelegate,
    DesignDelegate by designDelegate,
    DialogDelegate by dialogDelegate,
    LayerDelegate by layerDelegate,
    QuitDelegate by quitDelegate,
    ReviewDelegate by reviewDelegate,
    SupportDelegate by supportDelegate {

    private val flagData = MutableLiveData<Boolean>()
    private val altFlagData = MutableLiveData<Boolean>()

    /**
     * Runs for every value set on state. Because observeForever in init delivers an already-set
     * value at once, this also runs at registration if state holds a value.
     */
    private val stateObserver = Observer<EditorState> {
        when (it) {
            is EditorState.Selected.Background -> {
                selectEditorObject(it.editorObject)
                dismissPopup()
                resetTopState()
                updateBaseObject(it.editorObject)
            }
            // Entering PreviewCutout or Idle resets the caretaker history before the UI is reset.
            EditorState.PreviewCutout -> {
                caretaker.reset()
                stopDrawing()
                dismissPopup()
                hideTop()
                hideLeft()
            }
            EditorState.Idle -> {
                caretaker.reset()
                stopDrawing()
                closePopup()
                resetTopPanel()
                resetLeft()
                hideLeft()
            }
            is EditorState.Selected.Foreground -> {
                stopDrawing()
                refreshLeftPanel()
                resetTopState()
            }
            is EditorState.ChoosingCover -> {
                closePopup()
                resetTopState()
                resetLeftState()
                showLeft()
                reloadCovers()
                // Binding the state to mode gives a smart cast for the nested ForDrawing /
                // ForExistingImage check.
                when (val mode = it) {
                    is EditorState.ChoosingCover.ForDrawing -> {
                        // ForDrawing expects a plain BackgroundEditorObject as its background; any
                        // other background type goes to unhandled.
                        if (mode.background !is BackgroundEditorObject) {
                            unhandled(mode.background)
                        }
                    }
                    is EditorState.ChoosingCover.ForExistingImage -> {
                        // require throws IllegalArgumentException with this message when the
                        // background is not a CoverEditorObject, so ForExistingImage is only
                        // accepted over a cover background.
                        require(mode.background is CoverEditorObject) {
                            "Selected cover must have a cover background"
                        }
                        // The left panel is refreshed only when the chosen object is itself a
                        // cover.
                        if (mode.editorObject is CoverEditorObject) {
                            refreshLeftPanel()
                        }
                    }
                }
            }
            is EditorState.Drawing -> {
                startDrawing()
                resetTopState()
                closePopup()
                resetLeftState()
                closeLeft()
                // Cover drawing keeps the left panel and refreshes it after closeLeft; every other
                // drawing kind hides it.
                if (it is EditorState.Drawing.Cover) {
                    refreshLeftPanel()
                } else {
                    hideLeft()
                }
            }
            EditorState.PreviewDrawing -> {
                flagData.value = false
                altFlagData.value = false
                closePopup()
                resetLeftState()
                closeLeft()
            }
            EditorState.PreviewColor -> {
                closePopup()
                resetLeftState()
                closeLeft()
            }
            // PreviewBase performs the widest reset of any branch: drawing, bottom, color panel,
            // top state and base are all cleared.
            EditorState.PreviewBase -> {
                clearDrawing()
                stopDrawing()
                closePopup()
                clearBottom()
                resetLeftState()
                closeLeft()
                resetColorPanel()
                resetTopState()
                resetBase()
            }
        }
    }
    /**
     * The popup is dismissed first, then the same category is passed to both selectCoverCategory
     * and setCoverCategory.
     */
    private val categoryObserver = Observer<CoverProductCategory> {
        dismissPopup()
        selectCoverCategory(it)
        setCoverCategory(it)
    }
    /**
     * The emitted value is ignored, so every drawing-flag emission closes the top panel, whether
     * true or false.
     */
    private val booleanObserver = Observer<Boolean> { closeTop() }
    /**
     * Maps history to the bottom state. An empty history gives Idle, and any history gives
     * PreviewBase. Example: after a first snapshot, with selectedColorParams null and selectedId
     * holding an id, the color state also moves to PreviewColor. Top state is reset in both cases.
     */
    private val caretakerObserver = Observer<Unit> {
        if (caretaker.isEmpty) {
            setBottomState(EditorState.Idle)
        } else {
            setBottomState(EditorState.PreviewBase)
            if (selectedColorParams.value == null) {
                selectedId.value?.let {
                    setColorState(EditorState.PreviewColor)
                }
            }
        }
        resetTopState()
    }

    /**
     * observeForever has no lifecycle owner, so these observers stay active until onCleared
     * removes them.
     */
    init {
        state.observeForever(stateObserver)
        drawingFlag().observeForever(booleanObserver)
        categorySignal.observeForever(categoryObserver)
        caretaker.changes.observeForever(caretakerObserver)
    }

    /**
     * Acts as a tap toggle. In Idle, null or a background is ignored. In Selected, anything that
     * is not a foreground object, including null, clears the selection. Tapping the already
     * selected id also clears it. Example: with id 7 selected, tapping 7 clears, and tapping 9
     * selects 9. Drawing and cover choosing ignore taps.
     */
    fun selectObject(editorObject: EditorObject?) {
        when (val current = editorState) {
            EditorState.Idle -> {
                if (editorObject != null && editorObject !is BackgroundEditorObject) {
                    selectEditorObject(editorObject)
                }
            }
            is EditorState.Selected -> {
                if (editorObject !is ForegroundEditorObject || editorObject.id == current.editorObject.id) {
                    clearState()
                } else {
                    selectEditorObject(editorObject)
                }
            }
            is EditorState.Drawing -> {
                /*
                    Do nothing
                 */
            }
            is EditorState.ChoosingCover -> {
                /*
                    Do nothing
                 */
            }
            // Preview states are not expected to receive object taps and are forwarded to
            // unhandled.
            EditorState.PreviewCutout,
            EditorState.PreviewDrawing,
            EditorState.PreviewColor,
            EditorState.PreviewBase -> {
                unhandled(current)
            }
        }
    }

    /**
     * Anything that is not a BackgroundEditorObject, including null, returns without effect.
     * Backgrounds are selected only from Idle or Selected, are ignored while choosing a cover, and
     * go to unhandled otherwise.
     */
    fun selectBackground(editorObject: EditorObject?) {
        if (editorObject !is BackgroundEditorObject) {
            return
        } else {
            when (val current = editorState) {
                EditorState.Idle,
                is EditorState.Selected -> {
                    selectEditorObject(editorObject)
                }
                is EditorState.ChoosingCover -> {
                    /*
                        Do nothing
                     */
                }
                else -> {
                    unhandled(current)
                }
            }
        }
    }

    /**
     * A background is scaled regardless of the editor state and written straight into
     * backgroundObject. Each "as" cast relies on scaleObject returning the same subtype; a
     * mismatch throws ClassCastException.
     */
    fun resizeEditorObject(editorObject: EditorObject, size: Float3) {
        when (editorObject) {
            is BackgroundEditorObject -> {
                val result = editorObject.scaleObject(size) as BackgroundEditorObject
                backgroundObject.asMutable().value = result
            }
            else -> {
                when (val current = editorState) {
                    EditorState.Idle -> {
                        // Do nothing
                    }
                    is EditorState.Drawing,
                    is EditorState.Selected.Background,
                    EditorState.PreviewCutout,
                    EditorState.PreviewDrawing,
                    EditorState.PreviewColor,
                    EditorState.PreviewBase -> {
                        unhandled(current)
                    }
                    is EditorState.Selected.Foreground -> {
                        // The scaled object is stored first, then reselected so the selection
                        // holds the new instance rather than the old one.
                        val result = editorObject.scaleObject(size) as ForegroundEditorObject
                        updateBaseObject(result)
                        selectEditorObject(result)
                    }
                    is EditorState.ChoosingCover -> when (val mode = current) {
                        is EditorState.ChoosingCover.ForDrawing -> {
                            // When choosing a cover for a drawing, the scaled cover is added. When
                            // choosing for an existing image, it is selected instead.
                            val result = editorObject.scaleObject(size) as CoverEditorObject
                            updateBaseObject(result)
                            addCoverObject(result)
                        }
                        is EditorState.ChoosingCover.ForExistingImage -> {
                            val result = editorObject.scaleObject(size) as CoverEditorObject
                            updateBaseObject(result)
                            selectCoverObject(result)
                        }
                    }
                }
            }
        }
    }

    /**
     * When snapshot is true, a history entry is taken before the editor state is checked and
     * before the transformed object is stored.
     */
    fun transformForeground(
        editorObject: ForegroundEditorObject,
        transformation: Transformation,
        snapshot: Boolean,
    ) {
        if (snapshot) {
            caretaker.snapshot()
        }
        when (val current = editorState) {
            EditorState.Idle,
            is EditorState.Drawing,
            is EditorState.Selected.Background,
            EditorState.PreviewCutout,
            EditorState.PreviewDrawing,
            EditorState.PreviewColor,
            EditorState.PreviewBase -> {
                unhandled(current)
            }
            is EditorState.Selected.Foreground -> {
                // The foreground result is stored without a cast. The cover-choosing branches
                // below cast the result to CoverEditorObject.
                val result = editorObject.transformObject(transformation)
                updateBaseObject(result)
                selectEditorObject(result)
            }
            is EditorState.ChoosingCover -> when (val mode = current) {
                is EditorState.ChoosingCover.ForDrawing -> {
                    val result = editorObject.transformObject(transformation) as CoverEditorObject
                    updateBaseObject(result)
                    addCoverObject(result)
                }
                is EditorState.ChoosingCover.ForExistingImage -> {
                    val result = editorObject.transformObject(transformation) as CoverEditorObject
                    updateBaseObject(result)
                    selectCoverObject(result)
                }
            }
        }
    }

    /**
     * Unlike transformForeground, a snapshot is taken only after the state is confirmed to be
     * ChoosingCover.
     */
    fun applyCoverTransform(
        editorObject: CoverEditorObject,
        transformation: Transformation,
        snapshot: Boolean,
    ) {
        when (val current = editorState) {
            is EditorState.ChoosingCover -> {
                if (snapshot) {
                    caretaker.snapshot()
                }
                // The new transformation is composed with the existing one rather than replacing
                // it. Example: stored T0 and step T1 give T1 combine T0; a later step T2 then
                // gives T2 combine (T1 combine T0).
                val result = editorObject.copy(
                    contentTransformation = transformation combine editorObject.contentTransformation
                )
                updateBaseObject(result)
                when (val mode = current) {
                    is EditorState.ChoosingCover.ForDrawing -> {
                        addCoverObject(result)
                    }
                    is EditorState.ChoosingCover.ForExistingImage -> {
                        selectCoverObject(result)
                    }
                }
            }
            else -> {
                unhandled(current)
            }
        }
    }

    /**
     * Acts only in Drawing. It snapshots history, attaches the path to the object, then posts a
     * Draw command built from them.
     */
    fun submitDrawing(editorObject: EditorObject, path: EditorObjectPath) {
        when (val current = editorState) {
            EditorState.Idle,
            is EditorState.Selected.Background,
            is EditorState.Selected.Foreground,
            EditorState.PreviewCutout,
            EditorState.PreviewDrawing,
            EditorState.PreviewColor,
            EditorState.PreviewBase -> {
                unhandled(current)
            }
            is EditorState.Drawing -> {
                caretaker.snapshot()
                attachPath(editorObject, path)
                // The category name is looked up once and reused for whichever payload is built
                // below.
                val categoryName = categoryService.categoryNameOf(editorObject)
                // A Drawing.Cover state yields a Cover payload; any other drawing state yields an
                // Object payload. Both carry the categorized model and the path bound to the
                // caretaker, and are sent in TWO_D mode.
                CommandBus.post(
                    EditorCommand.Draw(
                        type = when (current) {
                            is EditorState.Drawing.Cover -> {
                                EditorCommand.Payload.Cover(
                                    model = editorObject.withCategory(categoryName),
                                    source = EditorCommand.Payload.CoverSource.Path(
                                        path = path.bind(caretaker)
                                    )
                                )
                            }
                            else -> {
                                EditorCommand.Payload.Object(
                                    model = editorObject.withCategory(categoryName),
                                    source = EditorCommand.Payload.ObjectSource.Path(
                                        path = path.bind(caretaker)
                                    )
                                )
                            }
                        },
                        mode = EditorCommand.Mode.TWO_D
                    )
                )
            }
            is EditorState.ChoosingCover -> {
                unhandled(current)
            }
        }
    }

    /**
     * Removes the same four observers that init registered, so none keeps firing after the
     * ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        state.removeObserver(stateObserver)
        drawingFlag().removeObserver(booleanObserver)
        categorySignal.removeObserver(categoryObserver)
        caretaker.changes.removeObserver(caretakerObserver)
    }
}
