/*
 * Defines two data-free onboarding events as singletons, and accept on each hands the object to
 * its own AnalyticsMapper method, which produces the AnalyticsEvent.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent

sealed class OnboardingEvent : TrackableEvent {
    object TutorialStarted : OnboardingEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapNewsletterSubscribed(this)
    }
    object TutorialSkipped : OnboardingEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapNewsletterUnsubscribed(this)
    }
}
