/*
 * Declares session start and finish, plus a busy flag updated from editor state.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.editor.api.model.EditorState

interface EditorSessionActions {

    fun startSession()

    fun isSessionBusy(): LiveData<Boolean>

    fun finishSession()

    fun updateBusyState(it: EditorState)
}
