/*
 * Hands the state to the cover delegate's chooseExistingImage. The state must be
 * ChoosingCover.ForExistingImage, or the cast throws ClassCastException.
 */
package app.editor2

import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.impl.ui.EditorViewModel

suspend fun existingImageObserverJob(viewModel: EditorViewModel, state: EditorState) {
    viewModel.coverDelegate.chooseExistingImage(state as EditorState.ChoosingCover.ForExistingImage)
}
