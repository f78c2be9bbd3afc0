package login3

import app.dialog2.DialogConfig
import app.util2.isValidEmail
import com.talreza.android.R
import com.talreza.android.login.ui.LoginViewModel
import result.Result

suspend fun LoginViewModel.forgotPassword() {
    val email = email.value

    // A null email and an invalid one both show the invalid-email alert, and no request is made.
    if (email?.isValidEmail() != true) {
        showDialog(DialogConfig.AlertConfig(message = R.string.invalid_email))
        return
    }

    // email is read again. If it is null by now, nothing is requested and no dialog appears.
    this.email.value?.let { address ->
        showDialog(DialogConfig.ProgressConfig())

        val result = userRepository.observeDesigns(address)

        dismissDialog()

        when (result) {
            is Result.Success -> {
                showDialog(
                    DialogConfig.AlertConfig(
                        title = R.string.forgot_password_title,
                        message = R.string.forgot_password_success,
                    )
                )
            }
            is Result.Error -> {
                showDialog(DialogConfig.AlertConfig(messageText = result.throwable.message))
            }
        }
    }
}
