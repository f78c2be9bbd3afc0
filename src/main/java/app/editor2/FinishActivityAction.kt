/*
 * Wraps an editor activity as a no-argument function that finishes it.
 */
package app.editor2

import com.talreza.android.editor.impl.ui.EditorActivity

class FinishActivityAction(private val activity: EditorActivity) : Function0<Unit> {
    override fun invoke() {
        activity.finish()
    }
}
