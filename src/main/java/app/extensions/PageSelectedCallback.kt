/*
 * Adapts the config's optional page-selected callback to a three-argument dialog listener,
 * forwarding only the Int argument.
 */
package app.extensions

import app.dialog.AppDialog
import app.dialog2.Dialogs

fun Dialogs.SelectionConfig.initPageSelectedCallBack(): (AppDialog, Int, CharSequence) -> Unit {
    return object : (AppDialog, Int, CharSequence) -> Unit {
        override fun invoke(p1: AppDialog, p2: Int, p3: CharSequence) {
            pageSelectedCallback?.invoke(p2)
        }
    }
}
