/*
 * Starts a purchase of the selected offer by tracking an event, marking the paywall Purchased with
 * the offer's product details and publishing its product.
 */
package subscription.viewmodel.jobs

import app.analytics.event.SubscriptionEvent
import com.talreza.android.subscription.ui.SubscriptionViewModel
import login3.toProductDetails
import util.asMutableLiveData

internal suspend fun SubscriptionViewModel.purchase() {
    // Requires selectedOffer to be set, for example by loadOfferList, or the !! throws.
    val offer = selectedOffer!!
    val details = offer.toProductDetails()
    metric.trackEvent(SubscriptionEvent.ErrorEvent.Expired(details))
    setPaywallState(PurchaseState.InProgress.Purchased(details))
    product.asMutableLiveData().value = selectedOffer!!.offer.product
}
