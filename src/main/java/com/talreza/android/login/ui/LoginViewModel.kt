/*
 * Holds the login form state as LiveData, validates the input and submits it. submit branches on
 * loading: when true it checks the password and shows either a validation alert or a confirmation
 * dialog whose positive button launches confirm(); when false it launches confirm() at once.
 * Dialogs are shown through the DialogStore delegate. reportLoginResult marks the login completed,
 * fires finishEvent and tracks an authenticated event for the given method.
 */
package com.talreza.android.login.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.talreza.android.R
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import app.prefs.SessionPrefs
import dagger.hilt.android.lifecycle.HiltViewModel
import app.analytics.event.SessionEvent
import app.editor.util.asMutableLiveData
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.dialog2.DialogConfig
import app.dialog2.DialogStore
import app.util2.ViewUtils
import app.livedata.SingleEventLiveData
import app.user.UserRepository
import login3.confirm
import analytics2.AnalyticsHandler

@HiltViewModel
internal class LoginViewModel @Inject constructor(
  application: Application,
  val metric: AnalyticsHandler,
  val userRepository: UserRepository,
  val userPreferences: SessionPrefs,
  private val dialogDelegate: DialogStore
) : AndroidViewModel(application), DialogStore by dialogDelegate {

  var analytics: PostActionAnalytics? = null
  @JvmField val loading = MutableLiveData(false)
  @JvmField val enabled = MutableLiveData(true)

  @JvmField val validInput = MutableLiveData(false)
  @JvmField val email = MutableLiveData("")
  @JvmField val password = MutableLiveData("")
  /**
   * Declared read-only but backed by MutableLiveData; writers go through asMutableLiveData.
   */
  val completed: LiveData<Boolean> = MutableLiveData()
  val finishEvent: LiveData<Unit> = SingleEventLiveData()

  internal companion object {

    @JvmStatic
    fun reportLoginResult(viewModel: LoginViewModel, type: SessionEvent.AuthResult.AuthMethod) {
      // completed is set before finishEvent because the fragment dismisses on finishEvent and
      // reads completed in onDismiss.
      viewModel.completed.asMutableLiveData().value = true
      viewModel.finishEvent.asMutableLiveData().value = Unit
      viewModel.metric.trackEvent(
        SessionEvent.AuthAttempted(
          SessionEvent.AuthResult.Authenticated(type),
          viewModel.analytics?.feature,
          viewModel.analytics?.source
        )
      )
    }
  }

  /** Submits the entered credentials; in sign-up mode the password is checked and a confirmation is asked first. */
  fun submit() {
    // A null loading value takes the plain login path.
    val isLoading = loading.value ?: false
    if (isLoading) {
      // The password is trimmed first: "  abc1234  " becomes 7 characters and gets the validation
      // alert. A null password skips this check and goes to the confirmation.
      if (password.value?.trim()?.let { it.length < 8 } == true) {
        val config = DialogConfig.AlertConfig(messageStringRes = R.string.signup_password_validation)
        showDialog(config)
      } else {
        // The confirmation text is formatted with the current email.
        val confirmMessage = ViewUtils.getString(this, R.string.signup_confirm_msg).format(email.value)
        val config = DialogConfig.AlertConfig(
          titleStringRes = R.string.signup_confirm_title,
          message = confirmMessage,
          positiveStringRes = R.string.confirm,
          positiveCallback = { viewModelScope.launch { confirm() } },
          negativeStringRes = R.string.cancel
        )
        showDialog(config)
      }
    } else {
      viewModelScope.launch { confirm() }
    }
  }

  /** Updates whether the entered email and password are valid. */
  fun updateValidity() {
    val emailValid = email.value?.let { ViewUtils.isValidEmail(it) } ?: false
    // isBlank already covers empty, so "   " is invalid and " a" valid; unlike submit, no trimming
    // or length check applies here.
    val passwordValid = password.value?.let { it.isNotEmpty() && !it.isBlank() } ?: false
    validInput.value = emailValid && passwordValid
  }
}
