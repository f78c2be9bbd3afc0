/*
 * Builds a step that installs a BackPressKeyListener wrapping the config's back-press callback, or
 * leaves the dialog untouched when none is set.
 */
package app.extensions

import app.dialog.AppDialog
import app.dialog2.BackPressKeyListener
import app.dialog2.DialogConfig as Dialogs

fun initKeyListenerLambda(
    callbacks: Dialogs.ProgressConfig
): (AppDialog) -> Unit = object : (AppDialog) -> Unit {
    override fun invoke(p1: AppDialog) {
        callbacks.backPressedCallback?.let {
            p1.setOnKeyListener(BackPressKeyListener(it, 1))
        }
    }
}
