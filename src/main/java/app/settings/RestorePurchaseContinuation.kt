/*
 * Restores purchases behind a progress dialog, then shows success or failure depending on whether
 * the result has a value. It passes the success and error parts to trackRestore along with the
 * metric.
 */
package app.settings

import app.dialog2.DialogConfig
import util.getErrorOrNull
import util.getSuccessOrNull
import util.hasValue
import com.talreza.android.R
import com.talreza.android.settings.ui.SettingsViewModel
import login3.trackRestore

internal object RestorePurchaseContinuation {
    suspend fun SettingsViewModel.run() {
        showDialog(DialogConfig.ProgressConfig())
        val result = purchaseService.restore()
        dismissDialog()
        if (result.hasValue()) {
            showDialog(DialogConfig.AlertConfig(messageStringRes = R.string.restored_success))
        } else {
            showDialog(DialogConfig.AlertConfig(messageStringRes = R.string.restore_failed))
        }
        // Runs after the alert is shown, for either outcome.
        trackRestore(result.getSuccessOrNull(), metric, result.getErrorOrNull())
    }
}
