/*
 * Restores purchases through the legacy repository while a progress dialog is shown and the
 * paywall is Pending, then reports success or failure as a string resource, tracks the result and
 * may close the paywall.
 */
package subscription.viewmodel.jobs

import com.talreza.android.R
import com.talreza.android.subscription.ui.SubscriptionViewModel
import app.dialog2.DialogConfig
import login3.trackRestore
import util.asMutableLiveData
import util.getErrorOrNull
import util.getSuccessOrNull
import util.hasValue

internal suspend fun SubscriptionViewModel.restore() {
    showDialog(DialogConfig.ProgressConfig())
    setPaywallState(PurchaseState.InProgress.Pending)
    val result = repositoryLegacy.restore()
    // The dialog is dismissed whatever the result, before anything is published or tracked.
    dialogDelegate.dismissDialog()
    promoCount.asMutableLiveData().value =
        if (result.hasValue()) R.string.restored_success else R.string.restore_failed
    trackRestore(result.getSuccessOrNull(), metric, result.getErrorOrNull())
    // A restored subscription with an identifier closes the paywall.
    if (result.getSuccessOrNull()?.identifier != null) {
        setPaywallState(PurchaseState.Outcome.Closed)
    }
}
