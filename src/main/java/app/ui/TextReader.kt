/*
 * Reads the captured dialog's input field, using an empty string when its text is null, and passes
 * both to the callback; the invoked dialog argument is unused.
 */
package app.ui

import app.dialog.AppDialog
import com.afollestad.materialdialogs.input.getInputField
import kotlin.jvm.internal.Lambda

class TextReader(
    private val callback: Function2<AppDialog, CharSequence, Unit>,
    private val view: AppDialog
) : Lambda<Unit>(1),
    Function1<AppDialog, Unit> {
    override fun invoke(dialog: AppDialog) {
        val onText = callback;
        val target = view;
        val text = target.getInputField().text ?: ""
        onText.invoke(target, text)
    }
}
