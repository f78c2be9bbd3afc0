/*
 * Starts the editor over when run as the start-over dialog's positive callback. It clears
 * foreground objects, fires the delete event, empties undo and redo, signals the change, returns
 * the state to Idle and logs a start-over preview.
 */
package app.editor2

import app.analytics.event.ToolEvent
import app.editor.util.asMutableLiveData

class ResetEditorAction(private val owner: CombinedEditorViewModel) : () -> Unit {

    override fun invoke() {
        owner.productSource.clearAll()
        owner.deleteEvent.asMutableLiveData().value = Unit

        val coreEditor = owner.history

        coreEditor.undoStack.clear()
        coreEditor.redoStack.clear()

        coreEditor.changeSignal.asMutableLiveData().value = Unit

        owner.stateSource.resetDrawing()

        val dimension = ToolEvent.Dimension.TWO_D
        val action = ToolEvent.ToolAction.StartOver
        ToolEvent.Previewed(action, dimension)
            .also { owner.eventBus.trackEvent(it) }
    }
}
