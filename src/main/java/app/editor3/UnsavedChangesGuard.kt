package app.editor3

import androidx.lifecycle.LiveData

/**
 * Handles the editor's save/discard dialog flow when quitting.
 */
interface UnsavedChangesGuard {

    fun isDirty(): Boolean

    /**
     * onQuit runs only for the "don't save" choice; saving goes through quitEvent.
     */
    fun confirmQuit(onQuit: () -> Unit)

    val quitEvent: LiveData<Unit>

}
