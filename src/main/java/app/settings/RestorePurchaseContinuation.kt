package app.settings

import app.dialog2.DialogConfig
import app.editor.util.getErrorOrNull
import app.editor.util.getSuccessOrNull
import app.editor.util.hasValue
import com.talreza.android.R
import com.talreza.android.settings.ui.SettingsViewModel
import login3.trackRestoreResult

internal object RestorePurchaseContinuation {
    suspend fun SettingsViewModel.run() {
        showDialog(DialogConfig.ProgressConfig())
        val result = purchaseService.restorePurchases()
        // The progress dialog closes before either outcome alert appears.
        dialogController.dismiss()
        if (result.hasValue()) {
            showDialog(DialogConfig.AlertConfig(messageRes = R.string.restored_success))
        } else {
            showDialog(DialogConfig.AlertConfig(messageRes = R.string.restore_failed))
        }
        // Tracked for both outcomes after the alert; the side that is absent is passed as null.
        trackRestoreResult(result.getSuccessOrNull(), metric, result.getErrorOrNull())
    }
}
