/*
 * Defines session and sign-in analytics events, each passing itself to one AnalyticsMapper method
 * through accept. Three singletons carry no data, while ScreenViewed and AuthAttempted carry
 * nullable fields. AuthResult gives a fixed name for each outcome, and Authenticated also records
 * whether the outcome was a sign-in or a sign-up.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.NamedAction
import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent

sealed class SessionEvent : TrackableEvent {
    object AppOpened : SessionEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapAccountSignedIn(this)
    }
    object AppClosed : SessionEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapAccountSignedUp(this)
    }
    object AppBackgrounded : SessionEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapAccountSignedOut(this)
    }
    class ScreenViewed(val feature: String?, val source: String?) : SessionEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapAccountWallShown(this)
    }
    /**
     * All three fields are nullable, and a null result means neither Authenticated nor Canceled
     * was supplied.
     */
    class AuthAttempted(val result: AuthResult?, val provider: String?, val userId: String?) : SessionEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapAccountWallDismissed(this)
    }

    sealed class AuthResult : NamedAction {
        /**
         * The method is required, so every authenticated result states SIGN_IN or SIGN_UP, with
         * the values signin and signup.
         */
        class Authenticated(val method: AuthMethod) : AuthResult() {
            override val name = "authenticated"
        }
        object Canceled : AuthResult() {
            override val name = "canceled"
        }

        enum class AuthMethod(val value: String) {
            SIGN_IN("signin"), SIGN_UP("signup")
        }
    }
}
