/*
 * A login dialog fragment that binds the activity-scoped LoginViewModel to its layout, records a
 * screen-view event and resets the view model's form state on each bind. It publishes a PostAction
 * through the saved state handle: false when the view is created, then the view model's completed
 * flag on dismiss. The view model's finishEvent triggers dismiss(), so a successful login and a
 * cancel both end in onDismiss.
 */
package com.talreza.android.login.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import com.talreza.android.R
import com.talreza.android.base.navigation.postAction.PostAction
import com.talreza.android.base.navigation.postAction.PostActionType
import dagger.hilt.android.AndroidEntryPoint
import app.analytics.event.SessionEvent
import app.editor.util.asMutableLiveData
import javax.inject.Inject
import app.util2.ViewUtils
import solver.support.EnumOrdinalTables
import app.postaction.getSavedStateHandle
import login.LoginBinding
import analytics2.AnalyticsHandler
import login3.LoginFragmentArgs

@AndroidEntryPoint
internal class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {

  /**
   * Scoped to the activity, so values can survive from an earlier showing; bindBinding resets
   * them.
   */
  val viewModel: LoginViewModel by activityViewModels()

  @Inject
  lateinit var metric: AnalyticsHandler

  /** Extract the arguments for this fragment. */
  private val navArgs: LoginFragmentArgs by navArgs()

  /** Gets the post action analytics passed in the arguments. */
  val analytics by lazy { navArgs.postActionAnalytics }

  override fun bindBinding(binding: ViewDataBinding?) {
    binding as LoginBinding

    metric.trackEvent(SessionEvent.ScreenViewed(analytics?.feature, analytics?.source))

    binding.run {
      viewModel = this@LoginFragment.viewModel
    }

    viewModel.run {
      // In the view model, loading true selects the sign-up path of submit, so the signUp argument
      // decides it.
      loading.value = navArgs.signUp

      analytics = this@LoginFragment.analytics

      // Observers are added before the fields are cleared, so validInput is recomputed from the
      // cleared values.
      email.observe(viewLifecycleOwner) { viewModel.updateValidity() }
      password.observe(viewLifecycleOwner) { viewModel.updateValidity() }

      email.value = ""
      password.value = ""

      enabled.value = true
      // completed is exposed read-only; the cast resets a true left by an earlier login.
      completed.asMutableLiveData().value = false

      ViewUtils.observeLiveData(this@LoginFragment, viewModel)

      finishEvent.observe(viewLifecycleOwner) { dismiss() }
    }
  }

  /** Publishes the login result through the saved state handle. */
  fun postAction(complete: Boolean) {
    getSavedStateHandle()
      ?.set(EnumOrdinalTables.loginEventName(1), PostAction(complete, PostActionType.LOGIN_ACCOUNT))
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Writing false here means a reader sees an unfinished login until onDismiss overwrites it.
    postAction(false)
  }

  override fun onDismiss(dialog: DialogInterface) {
    // A null completed counts as not completed, so the canceled event is tracked and false is
    // posted.
    val completed = viewModel.completed.value ?: false
    if (!completed) {
      metric.trackEvent(
        SessionEvent.AuthAttempted(
          SessionEvent.AuthResult.Canceled,
          analytics?.feature,
          analytics?.source
        )
      )
    }
    postAction(completed)
    super.onDismiss(dialog)
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
