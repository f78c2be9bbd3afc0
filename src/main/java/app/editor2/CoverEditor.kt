/*
 * Contract for the editor's cover step. It exposes observable flags for cover mode, the chooser,
 * the overlay and readiness, a close event, and the actions that change them.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.editor.api.model.EditorState

interface CoverEditor {
    val isCoverModeEnabled: LiveData<Boolean>

    val coverChooserVisible: LiveData<Boolean>

    val overlayVisible: LiveData<Boolean>

    val coverReady: LiveData<Boolean>

    val closeEvent: LiveData<Unit>

    fun setCoverState(state: EditorState)

    fun toggleOverlay()

    fun enterCoverMode()

    fun exitCoverMode()

    fun confirmCover()
}
