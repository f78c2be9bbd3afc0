/*
 * Guards quitting the editor with a save or don't-save alert, and forwards selection-view and
 * dialog-store calls to the injected objects. Quitting goes through confirmQuit, whose two choices
 * end either in quitEvent or in the caller's callback.
 */
package app.editor3

import androidx.lifecycle.LiveData
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import app.editor.util.asMutableLiveData
import app.editor2.EditorObjectSelectionView
import app.livedata.SingleEventLiveData
import com.talreza.android.R

class EditorController(
    private val editor: EditorObjectSelectionView,
    private val dialogs: DialogStore
) : UnsavedChangesGuard,
    EditorObjectSelectionView by editor,
    DialogStore by dialogs {

    /**
     * onQuit runs only on the don't-save choice; the save choice just sets Unit on quitEvent, so
     * saving and then leaving is up to whoever observes it.
     */
    override fun confirmQuit(onQuit: () -> Unit) {
        showDialog(
            DialogConfig.AlertConfig(
                titleStringRes = R.string.editor_quit_title,
                messageStringRes = R.string.editor_quit_description,
                positiveStringRes = R.string.editor_quit_confirmation_save,
                positiveCallback = {
                    // notify quitEvent observers
                    quitEvent.asMutableLiveData().value = Unit
                },
                negativeStringRes = R.string.editor_quit_confirmation_dont_save,
                negativeCallback = {
                    onQuit() // exit without saving
                }
            )
        )
    }

    override fun isDirty(): Boolean {
        return false
    }

    /**
     * Exposed as read-only LiveData; only the save callback in confirmQuit writes to it.
     */
    override val quitEvent: LiveData<Unit> = SingleEventLiveData()

}
