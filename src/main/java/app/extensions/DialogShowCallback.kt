/*
 * Wraps the config's optional show callback as a dialog listener; a null callback does nothing.
 */
package app.extensions

import app.dialog.AppDialog
import app.dialog2.Dialogs

fun Dialogs.DialogConfig.initShowCallback(): (AppDialog) -> Unit =
    object : (AppDialog) -> Unit {
        override fun invoke(it: AppDialog) {
            showCallback?.invoke()
        }
    }
