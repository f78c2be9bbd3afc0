/*
 * Declares what the editor screen observes and triggers: events such as save, done, cancel and
 * contact; enable flags for save, undo and redo; and calls that show or hide state, warnings,
 * dialogs and loading.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.editor.api.model.EditorState

interface EditorViewActions {

    fun showState(editorState: EditorState)

    fun isDialogVisible(): LiveData<Boolean>

    fun hideDialog()

    fun getCancelEvent(): LiveData<Unit>

    fun showWarnings(warnings: List<String>)

    fun hideWarnings()

    fun getSaveEvent(): LiveData<Unit>

    fun getDoneEvent(): LiveData<Unit>

    /** The options menu's contact entry was chosen; the screen opens the support conversation. */
    fun getContactEvent(): LiveData<Unit>

    fun isSaveEnabled(): LiveData<Boolean>

    fun isUndoEnabled(): LiveData<Boolean>

    fun isRedoEnabled(): LiveData<Boolean>

    fun isLoading(): LiveData<Boolean>

    fun showLoading()

    fun isEditable(): LiveData<Boolean>

    fun isNavigationVisible(): LiveData<Boolean>

    fun dismissEditor()
}
