/*
 * Adapts the config's optional dismiss callback into a dialog listener that ignores the dialog it
 * receives.
 */
package app.extensions

import app.dialog.AppDialog
import app.dialog2.DialogConfig as Dialogs

fun Dialogs.AlertConfig.initDismissCallback(): (AppDialog) -> Unit =
    object : (AppDialog) -> Unit {
        override fun invoke(it: AppDialog) {
            dismissCallback?.invoke()
        }
    }
