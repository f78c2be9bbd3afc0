/*
 * Defines account-related analytics events that turn themselves into an AnalyticsEvent by visitor
 * dispatch. Each accept call passes the event to one AnalyticsMapper method, which reads the
 * event's fields. AccountFailed carries a PurchaseStatus whose fixed name string identifies the
 * outcome.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.NamedAction
import app.analytics.TrackableEvent
import billing.ProductDetails
import com.talreza.android.base.analytics.data.model.AnalyticsEvent

sealed class AccountEvent : TrackableEvent {

    class AccountFailed(val reason: PurchaseStatus, val detail: String?, val code: String?) : AccountEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapPayWallDismissed(this)
    }
    class AccountChanged(val feature: String?, val source: String?) : AccountEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapPayWallShown(this)
    }

    sealed class PurchaseStatus : NamedAction {
        object PurchaseCanceled : PurchaseStatus() {
            override val name = "canceled"
        }

        object SignedIn : PurchaseStatus() {
            override val name = "signed_in"
        }

        /**
         * Only this status carries data: the product details are held for the mapper alongside the
         * fixed name.
         */
        class Purchased(val productAnalytics: ProductDetails) : PurchaseStatus() {
            override val name = "purchased"
        }

        object Restored : PurchaseStatus() {
            override val name = "restored"
        }
    }
}
