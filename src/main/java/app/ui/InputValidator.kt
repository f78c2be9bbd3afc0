/*
 * Runs on each input change in a dialog. Unless validation is skipped, the positive button is
 * enabled only for non-empty text. When a maximum length is set, that limit is re-checked. The
 * text then goes to the optional listener, unless callbacks are skipped.
 */
package app.ui

import app.dialog.AppDialog
import app.dialog.WhichButton
import app.input.InputLengthChecks
import app.util.MaterialDialogUtils
import kotlin.jvm.internal.Lambda

class InputValidator(
    private val skipValidation: Boolean,
    private val view: AppDialog,
    private val maxLength: Int?,
    private val skipCallback: Boolean,
    private val listener: Function2<AppDialog, CharSequence, Unit>?
) : Lambda<Unit>(1), Function1<CharSequence, Unit> {
    override fun invoke(sequence: CharSequence) {
        if (!skipValidation) {
            MaterialDialogUtils.setButtonEnabled(
                view,
                WhichButton.POSITIVE,
                sequence.length > 0
            )
        }
        // Only whether a limit exists matters here; its value is not passed on.
        maxLength?.let {
            InputLengthChecks.invalidateMaxLength(view, skipValidation)
        }
        if (!skipCallback) {
            val callback = listener
            callback?.invoke(view, sequence)
        }
    }
}
