/*
 * Dispatches settings screen clicks by numeric id to the binding's view model: ids 1 and 5 open
 * yes/no confirmation dialogs, 2 restores purchases, 6 and 7 push a Unit signal through LiveData,
 * and 4 logs navigation and emits a link. Ids without a branch, such as 3, do nothing.
 */
package app.settings.ui

import android.view.View
import app.analytics.event.NavigationEvent
import app.dialog2.DialogConfig
import app.editor.util.asMutableLiveData
import app.settings.RefreshLambda
import app.settings.SendSupportEmailLambda
import app.settings.binding.SettingsBinding
import app.settings.binding.SettingsBindingImpl
import app.util2.ViewUtils
import com.talreza.android.R

class SettingsClickListener(val target: ClickTarget, val clickId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Precondition: target must be a SettingsBindingImpl, or this cast throws
        // ClassCastException. Every branch below is skipped when the binding has no view model.
        val binding: SettingsBinding = target as SettingsBindingImpl
        when (clickId) {
            1 -> {
                binding.viewModel?.apply {
                    // The sign-out text is a format string filled with the titleText value as read
                    // at click time.
                    val text =
                        ViewUtils.getString2(this, R.string.sign_out_msg).format(titleText.value)
                    // Only the yes button gets a callback, RefreshLambda built on this view model;
                    // choosing no just closes the dialog.
                    showDialog(DialogConfig.AlertConfig(titleStringRes = R.string.sign_out, message = text,
                        positiveStringRes = R.string.yes,
                        positiveCallback = RefreshLambda(this), negativeStringRes = R.string.no))
                }
            }
            2 -> {
                binding.viewModel?.apply {
                    restorePurchase()

                }
            }
            5 -> {
                binding.viewModel?.apply {
                    showDialog(DialogConfig.AlertConfig(titleStringRes = R.string.delete_account,
                        messageStringRes = R.string.delete_account_msg,
                        positiveStringRes = R.string.yes,
                        positiveCallback = SendSupportEmailLambda(this), negativeStringRes = R.string.no))

                }
            }
            6 -> {
                binding.viewModel?.apply {
                    // Assigning Unit works as a one-off signal: observers only learn that a value
                    // arrived.
                    stateUpdates.asMutableLiveData().value = Unit
                }
            }
            7 -> {
                binding.viewModel?.apply {
                    eventUpdates.asMutableLiveData().value = Unit
                }
            }
            4 -> {
                binding.viewModel?.apply {
                    // The event is tracked before the link is emitted, so it is logged even when
                    // nothing observes messageUpdates.
                    metric.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.TermsDestination))

                    messageUpdates.asMutableLiveData().value = "https://www.app.example/privacy"
                }
            }

        }
    }

    interface ClickTarget

}
