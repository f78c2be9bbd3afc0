/*
 * Checks the entered email and, if it is valid, asks the repository to send a password reset. A
 * progress dialog is shown during the call, followed by a success or error alert.
 */
package login3

import app.dialog2.DialogConfig
import app.util2.isValidEmail
import com.talreza.android.R
import com.talreza.android.login.ui.LoginViewModel
import result.Result

internal suspend fun LoginViewModel.forgotPassword() {
    val email = email.value

    // A null or malformed address shows an invalid-email alert, and no repository call is made.
    if (email == null || !isValidEmail(email)) {
        showDialog(DialogConfig.AlertConfig(messageStringRes = R.string.invalid_email))
        return
    }

    // email.value is read a second time, so if it has become null since the check, nothing further
    // happens.
    this.email.value?.let { address ->
        showDialog(DialogConfig.ProgressConfig())

        val result = userRepository.forgotPassword(address)

        dismissDialog()

        when (result) {
            is Result.Success -> {
                showDialog(
                    DialogConfig.AlertConfig(
                        titleStringRes = R.string.forgot_password_title,
                        messageStringRes = R.string.forgot_password_success,
                    )
                )
            }
            is Result.Error -> {
                showDialog(DialogConfig.AlertConfig(message = result.throwable.message))
            }
            else -> Unit
        }
    }
}
