/*
 * A function object that, when invoked, sends the design-saved review trigger to the fragment's
 * editor view model.
 */
package app.editor.ui

import app.review.ReviewTrigger
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment

class DesignSavedCallback(private val fragment: Editor2DFragment): () -> Unit {

    override fun invoke() {
        onSaveClicked()
    }

    private fun onSaveClicked() = fragment.editorViewModel.onTrigger(ReviewTrigger.DESIGN_SAVED)
}
