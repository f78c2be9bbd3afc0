/*
 * Passes the text entered in an input dialog to the config's callback as a String, if a callback
 * is set.
 */
package app.dialog2

import app.dialog.AppDialog

class InputTextAction(
    private val config: DialogConfig.InputConfig
) : (AppDialog, CharSequence) -> Unit {

    override fun invoke(dialog: AppDialog, text: CharSequence) {
        config.inputCallback?.invoke(text.toString())
    }
}
