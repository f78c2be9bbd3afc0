/*
 * Handles layer ordering commands for the selected foreground object and reports each command to
 * analytics. Every command first checks that currentState is EditorState.Selected.Foreground;
 * otherwise it reports the unexpected state and stops. Single steps look for the object exactly
 * one z away. bringToFront and sendToBack target the object with the highest or lowest z. The
 * reorder itself goes through onObjectSwapped from the delegates. Menu visibility and the
 * move-availability flags are plain LiveData exposed through LayerControls.
 */
package app.editor2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.event.ToolEvent
import app.editor.util.asMutableLiveData
import app.livedata.setIfChanged
import app.support.toAnalyticsObject
import app.support.z
import catalog.TextResolver
import analytics2.AnalyticsHandler
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.reportUnexpectedState
import editor.state.EditorHistory

/**
 * Arranges the selected foreground object among the layers and reports the
 * arrange actions to analytics.
 */
class LayerViewModel(
    editorHistory: EditorHistory,
    val eventBus: AnalyticsHandler,
    val textResolver: TextResolver,
    val editorStateDelegate: EditorStateSource,
    val stateDelegate: ForegroundEditorObjects,
    val selectionDelegate: EditorObjectSelectionView
) : EditorStateSource by editorStateDelegate,
    EditorObjectSelectionView by selectionDelegate,
    ForegroundEditorObjects by stateDelegate, LayerControls {

    /**
     * Starts with no value, and the code here only ever writes false to it.
     */
    val menuVisibleLiveData: LiveData<Boolean> = MutableLiveData()
    val canMoveBackwardLiveData: LiveData<Boolean> = MutableLiveData()
    val canMoveForwardLiveData: LiveData<Boolean> = MutableLiveData()

    override fun moveForward() = moveLayer(true)

    /**
     * Returns true on every path, including an unexpected state or an empty foreground set, where
     * nothing moves and nothing is tracked. If the selected object already has the highest z, it
     * is swapped with itself. In that case the shift range is empty and the z step is 0, but the
     * swap still runs and TO_FRONT is still tracked.
     */
    override fun bringToFront(): Boolean {
        val state = currentState
        if (state !is EditorState.Selected.Foreground) {
            state.reportUnexpectedState(eventBus)
            return true
        }
        val editorObject = state.editorObject
        val topZ = snapshotForeground().maxByOrNull { it.z }
        if (topZ != null) {
            onObjectSwapped(editorObject, topZ)

            val categoryName = textResolver.getCategoryName(editorObject)

            eventBus.trackEvent(
                ToolEvent.Previewed(
                    action = ToolEvent.ToolAction.Arrange(
                        asset = editorObject.toAnalyticsObject(categoryName),
                        action = ToolEvent.ToolAction.ArrangeOrder.TO_FRONT,
                        source = ToolEvent.ToolAction.ArrangeSource.EDITOR
                    ),
                    type = ToolEvent.Dimension.TWO_D
                )
            )
        }
        return true
    }

    /**
     * Only hides the menu; a selected state leaves it as it is.
     */
    override fun hideMenuIfUnselected(state: EditorState) {
        if (state !is EditorState.Selected) {
            menuVisibleLiveData.asMutableLiveData().setIfChanged(false)
        }
    }

    /**
     * Mirrors bringToFront but uses the lowest z, and it also returns true on every path.
     */
    override fun sendToBack(): Boolean {
        val state = currentState
        if (state !is EditorState.Selected.Foreground) {
            state.reportUnexpectedState(eventBus)
            return true
        }

        val editorObject = state.editorObject
        val bottomZ = snapshotForeground().minByOrNull { it.z }
        if (bottomZ != null) {
            onObjectSwapped(editorObject, bottomZ)

            val categoryName = textResolver.getCategoryName(editorObject)
            eventBus.trackEvent(
                ToolEvent.Previewed(
                    action = ToolEvent.ToolAction.Arrange(
                        asset = editorObject.toAnalyticsObject(categoryName),
                        action = ToolEvent.ToolAction.ArrangeOrder.TO_BACK,
                        source = ToolEvent.ToolAction.ArrangeSource.EDITOR
                    ),
                    type = ToolEvent.Dimension.TWO_D
                )
            )
        }
        return true
    }

    /**
     * Moves the object by one z step. With z 3 and isUp true, it looks for an object at exactly
     * 4.0. If there is none, such as at the top or across a gap in z, nothing moves, but the
     * FORWARD event is still tracked.
     */
    fun moveLayer(isUp: Boolean) {
        val state = currentState
        if (state !is EditorState.Selected.Foreground) {
            state.reportUnexpectedState(eventBus)
            return
        }

        val currentObj = state.editorObject

        // 1. Calculate the target Z
        val delta = if (isUp) 1f else -1f
        val targetZ = currentObj.z + delta

        // 2. Find the neighbor
        val neighborObj = snapshotForeground().find { it.z == targetZ }

        // 3. Perform the swap
        if (neighborObj != null) {
            onObjectSwapped(currentObj, neighborObj)
        }

        // 4. Log Analytics
        val categoryName = textResolver.getCategoryName(currentObj)
        eventBus.trackEvent(
            ToolEvent.Previewed(
                action = ToolEvent.ToolAction.Arrange(
                    asset = currentObj.toAnalyticsObject(categoryName),
                    action = if (isUp) ToolEvent.ToolAction.ArrangeOrder.FORWARD else ToolEvent.ToolAction.ArrangeOrder.BACKWARD,
                    source = ToolEvent.ToolAction.ArrangeSource.EDITOR
                ),
                type = ToolEvent.Dimension.TWO_D
            )
        )
    }

    override fun hideMenu() {
        menuVisibleLiveData.asMutableLiveData().setIfChanged(false)
    }

    override val menuVisibility: LiveData<Boolean>
        get() = menuVisibleLiveData

    override fun moveBackward() {
        moveLayer(false)
    }

    override val canMoveBackward: LiveData<Boolean>
        get() = canMoveBackwardLiveData

    override val canMoveForward: LiveData<Boolean>
        get() = canMoveForwardLiveData
}
