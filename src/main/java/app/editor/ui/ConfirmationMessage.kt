package app.editor.ui

import androidx.lifecycle.lifecycleScope
import app.postaction.ActionCallback
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import editor.binding.EditorBinding
import kotlinx.coroutines.launch

/** The share action behind the Share gate: exports the canvas and opens the share sheet. */
class ConfirmationMessage(
    private val fragment: Editor2DFragment,
    private val binding: EditorBinding,
) : ActionCallback {
    override fun invoke() {
        val context = fragment.context ?: return
        fragment.lifecycleScope.launch { shareImage(fragment, binding, context) }
    }
}
