/*
 * Keeps undo and redo stacks of EditorMemento snapshots taken from one shared EditorStateStore,
 * and fires changeSignal after every snapshot.
 */
package editor.state

import androidx.lifecycle.LiveData
import app.livedata.SingleEventLiveData
import util.asMutableLiveData

class EditorHistory {
    val stateStore = EditorStateStore()
    val changeSignal: LiveData<Unit> = SingleEventLiveData()
    val undoStack = mutableListOf<EditorMemento>()
    val redoStack = mutableListOf<EditorMemento>()

    fun saveSnapshot() {
        undoStack.add(stateStore.saveMemento())
        changeSignal.asMutableLiveData().value = Unit
    }

    fun recordNewEdit() {
        saveSnapshot()
        // Clearing here means a fresh edit discards any states that were undone earlier.
        redoStack.clear()
    }
}
