package app.editor.ui

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment

/**
 * Releases the editor session held by the fragment's products view model when invoked.
 */
class ReleaseEditorAction(private val fragment: Editor2DFragment) : () -> kotlin.Unit {
    override fun invoke() {
        fragment.productsViewModel.editorSession.release()
    }
}
