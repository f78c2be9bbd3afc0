/*
 * Runs the alert config's negative callback, if set; the dialog argument goes unused.
 */
package app.dialog2

import app.dialog.AppDialog

class AlertNegativeAction(
    private val config: DialogConfig.AlertConfig
) : (AppDialog) -> Unit {
    override fun invoke(dialog: AppDialog) {
        config.negativeCallback?.invoke()
    }
}
