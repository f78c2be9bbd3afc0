/*
 * Defines subscription analytics events, and accept sends each one to its own AnalyticsMapper
 * method. StatusChanged wraps a nullable RestoreState, which is a Restored with an optional state
 * string, a RestoreError with an optional Throwable, or the NotSubscribed singleton. The
 * ErrorEvent branch groups five subclasses that each reference nullable ProductDetails, and only
 * Crashed also keeps a cause.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.NamedAction
import app.analytics.TrackableEvent
import billing.ProductDetails

sealed class SubscriptionEvent : TrackableEvent {
    class StatusChanged(val state: RestoreState?) : SubscriptionEvent() {
        override fun accept(visitor: AnalyticsMapper) = visitor.mapSubscriptionRestored(this)
    }

    // The optional message is accepted but not kept on the events.
    sealed class ErrorEvent : SubscriptionEvent() {
        class Unavailable(val project: ProductDetails?, message: String? = null) : ErrorEvent() {
            override fun accept(visitor: AnalyticsMapper) = visitor.mapSubscriptionPurchaseCanceled(this)
        }

        /**
         * The cause is nullable, so a crash can be reported without a Throwable in hand.
         */
        class Crashed(val project: ProductDetails?, val cause: Throwable?, message: String? = null) : ErrorEvent() {
            override fun accept(visitor: AnalyticsMapper) = visitor.mapSubscriptionPurchaseFailed(this)
        }

        class Rejected(val project: ProductDetails?, message: String? = null) : ErrorEvent() {
            override fun accept(visitor: AnalyticsMapper) = visitor.mapSubscriptionEvent(this)
        }

        class Expired(val project: ProductDetails?, message: String? = null) : ErrorEvent() {
            override fun accept(visitor: AnalyticsMapper) = visitor.mapSubscriptionPurchaseStarted(this)
        }

        class Refreshed(val project: ProductDetails?, message: String? = null) : ErrorEvent() {
            override fun accept(visitor: AnalyticsMapper) = visitor.mapSubscriptionPurchaseSucceeded(this)
        }
    }

    /**
     * Restored stores its name in a field, while RestoreError and NotSubscribed compute theirs in
     * a getter, so each yields the same fixed string on every read.
     */
    sealed class RestoreState : NamedAction {
        class Restored(val state: String?) : RestoreState() {
            override val name: String = "restored"
        }

        class RestoreError(val error: Throwable?) : RestoreState() {
            override val name: String
                get() = "error"
        }

        /**
         * Not being subscribed carries no data, so one shared object serves every report.
         */
        object NotSubscribed : RestoreState() {
            override val name: String
                get() = "not_subscribed"
        }
    }
}
