/*
 * Fans tracker calls out to a list of AnalyticsService instances, keeps consent in AnalyticsOptIn
 * and sends crashes to Firebase Crashlytics. Events, the enabled flag and the user identity go to
 * every service in list order. Errors go only to Crashlytics.
 */
package analytics2

import app.analytics.TrackableEvent
import app.tracking.parse.AnalyticsOptIn
import analytics.AnalyticsService
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import user.DesignItem
import com.google.firebase.crashlytics.FirebaseCrashlytics

class CompositeAnalyticsTracker(
    private val consentManager: AnalyticsOptIn,
    private val trackers: List<AnalyticsService>
) : AnalyticsTracker {

    /**
     * Returns whether Crashlytics recorded a crash on the previous run, not any initialization
     * state.
     */
    override fun isInitialized(): Boolean = FirebaseCrashlytics.getInstance().didCrashOnPreviousExecution()

    override fun track(event: AnalyticsEvent, trackableEvent: TrackableEvent) {
        trackers.forEach {
            it.logEvent(event, trackableEvent)
        }
    }

    override fun setEnabled2(enabled: Boolean) {
        // The consent flag is written before each service is toggled.
        consentManager.setAnalyticsOptedIn(enabled)
        trackers.forEach {
            it.setEnabled(enabled)
        }
    }

    override val hasConsent: Boolean
        get() = consentManager.isAnalyticsOptedIn()

    override fun logError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    /**
     * A null config is passed to each service unchanged.
     */
    override fun setConfig(config: DesignItem?) {
        trackers.forEach {
            it.setUserIdentity(config)
        }
    }
}
