package analytics2

import app.analytics.TrackableEvent
import app.tracking.parse.AnalyticsOptIn
import analytics.AnalyticsService
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import design.DesignItem
import na.d_2
import ra.h_2
import ra.u_2

/**
 * Forwards every call to all trackers in list order; an empty list turns tracking into a no-op.
 */
class CompositeAnalyticsTracker(
    private val consentManager: AnalyticsOptIn,
    private val trackers: List<AnalyticsService>
) : AnalyticsTracker {

    override val isInitialized: Boolean
        get() = d_2.a().a.f

    override fun track(event: AnalyticsEvent, trackableEvent: TrackableEvent) {
        trackers.forEach {
            it.logEvent(event, trackableEvent)
        }
    }

    /**
     * Stores the opt-in choice first, then applies the same flag to every tracker.
     */
    override fun setEnabled2(enabled: Boolean) {
        consentManager.setAnalyticsOptedIn(enabled)
        trackers.forEach {
            it.setEnabled(enabled)
        }
    }

    override val hasConsent: Boolean
        get() = consentManager.isAnalyticsOptedIn()

    /**
     * Thread and time are read on the calling thread before the executor hand-off, so they
     * describe where the error was reported.
     */
    override fun logError(throwable: Throwable) {
        val controller = d_2.a().a.g
        val currentThread = Thread.currentThread()
        val timestampMillis = System.currentTimeMillis()
        val loggedException = throwable

        val executor = controller.e
        val callback = u_2(
            controller, timestampMillis, loggedException, currentThread
        )

        executor.b(h_2(executor, callback))
    }

    override fun setConfig(config: DesignItem) {
        trackers.forEach {
            it.setUserIdentity(config)
        }
    }
}
