/*
 * Calls the cover delegate's suspending waitForSave and returns when that call does.
 */
package app.editor2

import com.talreza.android.editor.impl.ui.EditorViewModel

suspend fun stateObserverJob(viewModel: EditorViewModel) {
    viewModel.coverDelegate.waitForSave()
}
