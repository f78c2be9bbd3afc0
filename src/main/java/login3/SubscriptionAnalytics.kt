package login3

import analytics2.AnalyticsHandler
import app.analytics.event.SubscriptionEvent
import app.billing.Subscription
import billing.ProductDetails
import subscription.viewmodel.jobs.SubscriptionItem

/** The plan as analytics report it: product id, price and title. */
fun SubscriptionItem.Plan.toProductDetails() = ProductDetails(offer.product.id, offer.price, offer.title)

/** Reports how a restore ended: an error, a restored subscription (with its product id) or none. */
fun trackRestore(subscription: Subscription?, metric: AnalyticsHandler, error: Throwable?) {
    val state = when {
        error != null -> SubscriptionEvent.RestoreState.RestoreError(error)
        subscription?.identifier != null -> SubscriptionEvent.RestoreState.Restored(subscription.identifier)
        else -> SubscriptionEvent.RestoreState.NotSubscribed
    }
    metric.trackEvent(SubscriptionEvent.StatusChanged(state))
}
