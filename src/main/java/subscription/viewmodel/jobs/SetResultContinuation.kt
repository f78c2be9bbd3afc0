/*
 * Handles a purchase transaction result for the selected offer: success tracks events, marks the
 * last session purchased and passes the customer info with userId to the legacy repository, while
 * Loading and Error track their own events and Error also publishes the throwable's message.
 */
package subscription.viewmodel.jobs

import app.analytics.event.SubscriptionEvent
import com.talreza.android.subscription.ui.SubscriptionViewModel
import login3.toProductDetails
import purchase.PurchaseTransactionResult
import result.Result
import util.asMutableLiveData
import util.getErrorOrNull

internal suspend fun SubscriptionViewModel.setResult(
    it: Result<PurchaseTransactionResult>,
    userId: String,
) {
    // selectedOffer must be set before this is called, or the !! throws.
    val offer = selectedOffer!!
    val item = offer.toProductDetails()
    when (it) {
        is Result.Success -> {
            metric.trackEvent(SubscriptionEvent.ErrorEvent.Refreshed(item))
            metric.trackEvent(SubscriptionEvent.ErrorEvent.Rejected(item))
            userPreferences.setLastSessionPurchased(true)
            repositoryLegacy.updateCustomerInfo(it.data.customerInfo, userId)
        }

        // A user cancel arrives as Loading.
        Result.Loading -> {
            metric.trackEvent(SubscriptionEvent.ErrorEvent.Unavailable(item))
        }

        is Result.Error -> {
            metric.trackEvent(SubscriptionEvent.ErrorEvent.Crashed(item, it.getErrorOrNull()))
            message.asMutableLiveData().value = it.throwable.message
        }

        Result.Idle -> {}
    }
}
