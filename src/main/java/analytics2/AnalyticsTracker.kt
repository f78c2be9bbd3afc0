package analytics2

import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import user.DesignItem

/**
 * Single entry point for event logging, crash reporting, consent and user configuration.
 */
interface AnalyticsTracker {

    fun setEnabled2(enabled: Boolean)
    /** True when the app crashed on its previous run. */
    fun isInitialized(): Boolean
    val hasConsent: Boolean

    // Event logging
    fun track(event: AnalyticsEvent, trackableEvent: TrackableEvent)

    // Crash reporting
    fun logError(throwable: Throwable)

    fun setConfig(config: DesignItem?)
}
