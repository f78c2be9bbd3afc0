/*
 * Returns a step forcing the soft keyboard visible on the receiver dialog's window; the dialog
 * passed to it is ignored.
 */
package app.extensions

import android.view.WindowManager
import app.dialog.AppDialog

fun AppDialog.initSoftInputLambda(): (AppDialog) -> Unit =
    object : (AppDialog) -> Unit {
        override fun invoke(p: AppDialog) {
            this@initSoftInputLambda.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
            )
        }
    }
