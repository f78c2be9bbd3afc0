package app.editor2

import app.dialog2.DialogConfig
import app.editor.util.asMutableLiveData
import com.talreza.android.R

internal class StepActionHandler(private val owner: CombinedEditorViewModel) : (Int) -> Unit {

    /**
     * 0 emits redo, 1 asks for confirmation, 2 emits undo, 3 emits refresh; any other value does
     * nothing.
     */
    override fun invoke(step: Int) {
        when (step) {
            0 -> {
                owner.redoEvent.asMutableLiveData().value = Unit
            }

            1 -> {
                // The editor is reset only from the positive button; cancelling leaves everything
                // unchanged.
                val config = DialogConfig.AlertConfig(
                    titleStringRes = R.string.editor_confirmation,
                    messageStringRes = R.string.editor_start_over_message,
                    positiveStringRes = R.string.editor_start_over,
                    positiveCallback = ResetEditorAction(owner),
                    negativeStringRes = R.string.editor_cancel
                )

                owner.showDialog(config)
            }

            2 -> {
                owner.undoEvent.asMutableLiveData().value = Unit
            }

            3 -> {
                owner.refreshEvent.asMutableLiveData().value = Unit
            }
        }
    }
}
