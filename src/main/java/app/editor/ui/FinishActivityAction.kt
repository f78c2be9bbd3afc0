package app.editor.ui

import com.talreza.android.editor.impl.ui.twod.Editor2DFragment

// Finishes the activity hosting the fragment
class FinishActivityAction(private val fragment: Editor2DFragment) : () -> Unit {
    override fun invoke() {
        // Does nothing when the fragment is not attached to an activity.
        fragment.activity?.finish()
    }
}
