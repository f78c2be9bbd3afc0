/*
 * Runs the alert config's positive callback, if set; the dialog argument goes unused.
 */
package app.dialog2

import app.dialog.AppDialog

class AlertPositiveAction(
    private val config: DialogConfig.AlertConfig
) : (AppDialog) -> Unit {
    override fun invoke(dialog: AppDialog) {
        config.positiveCallback?.invoke()
    }
}
