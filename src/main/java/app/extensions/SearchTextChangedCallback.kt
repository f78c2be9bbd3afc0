/*
 * Wraps the config's optional text-changed callback as a dialog listener, passing the text as a
 * String.
 */
package app.extensions

import app.dialog.AppDialog
import app.dialog2.Dialogs

fun Dialogs.InputConfig.initSearchTextChangedCallback(): (AppDialog, CharSequence) -> Unit =
    object : (AppDialog, CharSequence) -> Unit {
        override fun invoke(_dialog: AppDialog, text: CharSequence) {
            textChangedCallback?.invoke(text.toString())
        }
    }
