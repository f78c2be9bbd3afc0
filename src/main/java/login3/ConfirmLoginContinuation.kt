/*
 * Submits the entered email and password as a sign-up when the loading flag is true and as a login
 * otherwise, with a progress dialog shown around the repository call. On success it saves the
 * credentials, tracks analytics events and reports the auth method. On error it shows the
 * throwable's message in an alert.
 */
package login3

import app.analytics.event.OnboardingEvent
import app.analytics.event.SessionEvent
import app.dialog2.DialogConfig
import com.talreza.android.R
import com.talreza.android.login.ui.LoginViewModel
import result.Result

internal suspend fun LoginViewModel.confirm() {
    // If either field is null, the function returns at once with no dialog and no repository call.
    val email = email.value ?: return
    val password = password.value ?: return

    showDialog(DialogConfig.ProgressConfig())

    // Sign-up passes the current opt-in flag as the extra argument; anything else logs in.
    val result = if (loading.value == true) with(enabled.value ?: false) {
        // Inside with, this is the Boolean opt-in flag, which is false when enabled is null; it is
        // not the view model.
        userRepository.signUp(email, password, this)
    } else {
        userRepository.login(email, password)
    }

    // The progress dialog is dismissed on every outcome, before any alert is shown.
    dismissDialog()

    when (result) {
        is Result.Success -> {
            userPreferences.saveCredentials(email, password)

            // loading is read again after the suspend call, so this branch follows its current
            // value, not its value at submission.
            if (loading.value == true) {
                metric.trackEvent(SessionEvent.AppClosed)

                metric.trackEvent(
                    if (enabled.value == true) OnboardingEvent.TutorialStarted
                    else OnboardingEvent.TutorialSkipped
                )

                // Sign-up reports its result only when the user taps the alert's positive button,
                // while login reports it immediately.
                showDialog(
                    DialogConfig.AlertConfig(
                        titleStringRes = R.string.success,
                        messageStringRes = R.string.signup_success,
                        positiveCallback = {
                            LoginViewModel.reportLoginResult(this, SessionEvent.AuthResult.AuthMethod.SIGN_UP)
                        },
                    )
                )
            } else {
                metric.trackEvent(SessionEvent.AppOpened)

                LoginViewModel.reportLoginResult(this, SessionEvent.AuthResult.AuthMethod.SIGN_IN)
            }
        }
        is Result.Error -> {
            showDialog(DialogConfig.AlertConfig(message = result.throwable.message))
        }
        else -> Unit
    }
}
