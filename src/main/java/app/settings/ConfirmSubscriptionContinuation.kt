/*
 * Signs the user out behind a progress dialog for SettingsViewModel. On success it records
 * AppBackgrounded and clears stored credentials; on error it shows an alert with the throwable's
 * message.
 */
package app.settings

import app.analytics.event.SessionEvent
import app.dialog2.DialogConfig
import com.talreza.android.settings.ui.SettingsViewModel
import result.Result

internal object ConfirmSubscriptionContinuation {
    suspend fun SettingsViewModel.run() {
        showDialog(DialogConfig.ProgressConfig())
        val result = userRepository.signOut()
        // Dismissed on every outcome before branching, so any other Result case ends with only the
        // dialog closed.
        dismissDialog()
        when (result) {
            is Result.Success -> {
                metric.trackEvent(SessionEvent.AppBackgrounded)
                userPreferences.clearCredentials()
            }
            is Result.Error -> {
                showDialog(DialogConfig.AlertConfig(message = result.throwable.message))
            }
            else -> Unit
        }
    }
}
