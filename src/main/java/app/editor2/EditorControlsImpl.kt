/*
 * Drives the editor's control panel from editor state and carries out its object commands.
 * onStateChanged2 turns each EditorState into a set of Boolean LiveData flags plus the
 * canMoveForward and canMoveBackward values, while the commands act on the current selection,
 * record history and send analytics. Much of the behaviour comes from the four delegated
 * interfaces, whose members (current state, object list, object count, feature gating, layer
 * controls) are called here without a qualifier. Flags are typed read-only and written here
 * through asMutableLiveData.
 */
package app.editor2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import analytics2.AnalyticsHandler
import app.analytics.event.EditorEvent
import app.editor.util.asMutableLiveData
import app.extensions.setIfChanged
import app.features.Feature
import app.support.topZ
import app.support.z
import app.support2.AppUtil
import app.util2.combine
import app.livedata.SingleEventLiveData
import catalog.TextResolver
import app.support.toAnalyticsObject
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.api.model.ProductCutoutEditorObject
import com.talreza.android.editor.api.model.ProductEditorObject
import com.talreza.android.editor.api.model.reportUnexpectedState
import com.talreza.android.editor.impl.ui.PostActionProvider
import editor.state.EditorHistory
import java.util.UUID

/**
 * Kotlin class delegation forwards EditorStateSource, ForegroundEditorObjects, LayerControls and
 * PostActionProvider calls to the matching constructor arguments; toolState is also called
 * directly for hideMenuIfUnselected.
 */
class EditorControlsImpl(
    val historyManager: EditorHistory,
    val eventBus: AnalyticsHandler,
    val objectPathResolver: TextResolver,
    private val stateHolder: EditorStateSource,
    private val objectRepository: ForegroundEditorObjects,
    private val toolState: LayerControls,
    private val analyticsNavigator: PostActionProvider
) : EditorControls,
    EditorStateSource by stateHolder,
    ForegroundEditorObjects by objectRepository,
    LayerControls by toolState,
    PostActionProvider by analyticsNavigator {

    /**
     * Holds null until the first state arrives; unlike the flags below, it is rewritten for every
     * state, selected or not.
     */
    override val selectedFlag: LiveData<Boolean> = MutableLiveData()

    /**
     * This flag and the ones after it are written only while a selection exists; after deselection
     * they keep their last values.
     */
    override val primaryToolFlag: LiveData<Boolean> = MutableLiveData()

    override val secondaryToolFlag: LiveData<Boolean> = MutableLiveData()

    override val flippableFlag: LiveData<Boolean> = MutableLiveData()

    override val coverSelectedFlag: LiveData<Boolean> = MutableLiveData()

    override val maskableFlag: LiveData<Boolean> = MutableLiveData()

    override val objectEditingFlag: LiveData<Boolean> = MutableLiveData()

    /**
     * The only flag that starts with a value, true, so the panel counts as visible before any
     * selection is made.
     */
    override val visibleFlag: LiveData<Boolean> = MutableLiveData(true)

    override val completionEvents2: LiveData<Unit> = SingleEventLiveData()

    /**
     * Each open*Tool method follows the same pattern: an EditorMenuAction bound to this controller
     * with a distinct index (0 to 3 across the four tools) is handed to runIfFeatureAvailable with
     * the feature that gates it.
     */
    override fun openBackgroundTool() {
        runIfFeatureAvailable(Feature.CutoutTool, callback = EditorMenuAction(this, 3))
    }

    override fun openCoverTool() {
        runIfFeatureAvailable(Feature.HorizontalFlip, callback = EditorMenuAction(this, 2))
    }

    /**
     * Detailed flags are written first, and selectedFlag and the menu hiding come after them, for
     * every state.
     */
    override fun onStateChanged2(state: EditorState) {
        // Used as a value, so the compiler requires every EditorState case to be handled here.
        val selected = when (state) {
            is EditorState.Drawing,
            is EditorState.Idle,
            is EditorState.ChoosingCover -> false

            is EditorState.Selected -> true
        }.exhaust

        if (selected) {
            // All seven start false, so each kind only switches on what it supports; Background,
            // for example, ends with flippable and visible true and the other five false.
            var flippable = false
            var coverSelected = false
            var maskable = false
            var visible = false
            var primaryTools = false
            var secondaryTools = false
            var anyEditing = false

            // Branches are tried in order, so a state matching an earlier Selected kind never
            // reaches the Foreground branch at the end; the non-Selected cases exist only to cover
            // every case, since selected is false for them.
            when (state) {
                is EditorState.Selected.Background -> {
                    flippable = true
                    visible = true
                }

                is EditorState.Selected.BackgroundCutout -> {
                    anyEditing = true
                    primaryTools = true
                    secondaryTools = true
                    maskable = true
                    visible = true
                }

                is EditorState.Selected.Cover -> {
                    coverSelected = true
                    anyEditing = true
                    primaryTools = true
                    secondaryTools = true
                    maskable = true
                    visible = true
                }

                is EditorState.Selected.Product,
                is EditorState.Selected.ProductCutout -> {
                    flippable = true
                    anyEditing = true
                    primaryTools = true
                    secondaryTools = true
                    maskable = true
                    visible = true
                }

                is EditorState.ChoosingCover,
                is EditorState.Drawing,
                is EditorState.Idle,
                is EditorState.Selected.Foreground -> state.reportUnexpectedState(eventBus)
            }.exhaust

            // Kinds without editing, such as Background, hide the menu and leave canMoveForward
            // and canMoveBackward at their previous values.
            if (!anyEditing) {
                menuVisibility.asMutableLiveData().setIfChanged(false)
            } else {
                // Both stay false unless the state is a Selected.Foreground, so any other editing
                // kind disables moving in both directions.
                var cropAllowed = false
                var textEnabled = false
                if (state is EditorState.Selected.Foreground) {
                    // Example: z 1.5 with objectCount 2 enables both; z 1 disables text because
                    // the test is strictly greater.
                    val z = state.editorObject.z
                    // With objectCount 3, z 2 gives true and z 3 gives false.
                    cropAllowed = z < objectCount
                    textEnabled = z > 1f
                }
                canMoveForward.asMutableLiveData().setIfChanged(cropAllowed)
                canMoveBackward.asMutableLiveData().setIfChanged(textEnabled)
            }

            primaryToolFlag.asMutableLiveData().setIfChanged(primaryTools)
            secondaryToolFlag.asMutableLiveData().setIfChanged(secondaryTools)
            flippableFlag.asMutableLiveData().setIfChanged(flippable)

            coverSelectedFlag.asMutableLiveData().setIfChanged(coverSelected)
            maskableFlag.asMutableLiveData().setIfChanged(maskable)
            objectEditingFlag.asMutableLiveData().setIfChanged(anyEditing)

            visibleFlag.asMutableLiveData().setIfChanged(visible)
        }

        selectedFlag.asMutableLiveData().setIfChanged(selected)
        // Called last, with the raw state, so LayerControls sees every transition after the flags
        // have been written.
        toolState.hideMenuIfUnselected(state)
    }


    override fun notifyCompletion() {
        // Uses a direct value assignment, which LiveData only allows on the main thread.
        completionEvents2.asMutableLiveData().value = Unit
    }

    override fun duplicateSelectedObject() {
        // Gated on the Layers feature, which also receives objectCount; nothing is duplicated
        // when it is unavailable.
        runIfFeatureAvailable(Feature.Layers, objectCount) {
            // Only a selected foreground object can be duplicated; any other state is reported
            // through eventBus and nothing changes.
            when (val state = currentState) {
                is EditorState.Selected.Foreground -> {
                    // History is recorded before the lookup, so it is recorded even when the
                    // object is then not found.
                    historyManager.recordNewEdit()
                    // Looks the object up again by id in the live list instead of using
                    // state.editorObject; a null list or a missing id ends the duplication here.
                    val previous = foregroundObjects.value?.find { it.id == state.editorObject.id }
                    previous?.let {
                        val top = it.topZ
                        val new = UUID.randomUUID()
                        // Worked example: an object at z 2 with topZ 5 gives zDiff 3, the z part
                        // of the offset combined with its transformation.
                        val zDiff = top - it.z
                        // the copy is shifted by 20 on x and y and placed above the topmost object
                        val newTransformation = Transformation(Float3(20f, 20f, zDiff))

                        // Each subtype's own copy is called; because the result is assigned, the
                        // when must cover every ForegroundEditorObject subtype or it fails to
                        // compile.
                        val newObject: ForegroundEditorObject =
                            when (it) {
                                is BackgroundCutoutEditorObject -> it.copy(
                                    id = new,
                                    transformation = newTransformation.combine(it.transformation)
                                )

                                is ProductEditorObject          -> it.copy(
                                    id = new,
                                    transformation = newTransformation.combine(it.transformation)
                                )

                                is ProductCutoutEditorObject    -> it.copy(
                                    id = new,
                                    transformation = newTransformation.combine(it.transformation)
                                )

                                is CoverEditorObject            -> it.copy(
                                    id = new,
                                    transformation = newTransformation.combine(it.transformation)
                                )
                            }
                        // The fresh random id keeps the copy distinct from the original, and the
                        // copy is then made the selection.
                        AppUtil.replaceEditorObject(this, newObject)
                        selectObject(newObject)

                        // The analytics event describes the original object, not the copy, using
                        // the category name from objectPathResolver.
                        eventBus.trackEvent(
                            EditorEvent.EditorClosed(
                                it.toAnalyticsObject(
                                    objectPathResolver.getCategoryName(it)
                                ), EditorEvent.EditorDimension.TWO_D
                            )
                        )
                    }
                }

                else                               -> state.reportUnexpectedState(eventBus)
            }
        }
    }

    override fun openTextTool() {
        runIfFeatureAvailable(Feature.TextureTool, callback = EditorMenuAction(this, 0))
    }

    /**
     * Unlike duplication, this has no feature check; the order is history, removal, drawing reset,
     * then analytics about the removed object.
     */
    override fun deleteSelectedObject() {
        when (val state = currentState) {
            is EditorState.Selected.Foreground -> {
                historyManager.recordNewEdit()
                removeForegroundObject(state.editorObject)
                resetDrawing()
                eventBus.trackEvent(
                    EditorEvent.EditorOpened(
                        state.editorObject.toAnalyticsObject(
                            objectPathResolver.getCategoryName(state.editorObject)
                        ),
                        EditorEvent.EditorDimension.TWO_D,
                        EditorEvent.EditorSource.EDITOR
                    )
                )
            }

            else                               -> state.reportUnexpectedState(eventBus)
        }
    }

    override fun openProductTool() {
        runIfFeatureAvailable(Feature.ArrangeLayers, callback = EditorMenuAction(this, 1))

    }

}
