package app.editor2

import app.dialog2.DialogConfig
import app.editor.util.asMutableLiveData
import com.talreza.android.R

internal class StepActionHandler(private val owner: CombinedEditorViewModel) : (Int) -> Unit {

    /**
     * The items are R.array.editor_options_items with "contact us" appended: 0 emits save, 1 asks
     * for confirmation before starting over, 2 emits share, 3 emits contact; any other value does
     * nothing.
     */
    override fun invoke(step: Int) {
        when (step) {
            0 -> {
                owner.getSaveEvent().asMutableLiveData().value = Unit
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
                owner.getDoneEvent().asMutableLiveData().value = Unit
            }

            3 -> {
                owner.getContactEvent().asMutableLiveData().value = Unit
            }
        }
    }
}
