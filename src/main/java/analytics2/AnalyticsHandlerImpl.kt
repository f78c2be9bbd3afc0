/*
 * Routes analytics calls to an AnalyticsTracker. Each TrackableEvent is converted with one shared
 * DefaultAnalyticsMapper. observeDesigns hands its id to the AppsFlyer SDK as the server uninstall
 * token.
 */
package analytics2

import android.content.Context
import app.analytics.DefaultAnalyticsMapper
import app.analytics.TrackableEvent
import app.analytics.toAnalyticsEvent
import com.appsflyer.AppsFlyerLib

class AnalyticsHandlerImpl(
    private val context: Context,
    private val tracker: AnalyticsTracker
) : AnalyticsHandler {

    private val eventFactory = DefaultAnalyticsMapper()

    override fun reportError(error: Throwable) {
        tracker.logError(error)
    }

    override fun observeDesigns(id: String) {
        AppsFlyerLib.getInstance().updateServerUninstallToken(context, id)
    }

    override fun trackEvent(event: TrackableEvent) {
        // The tracker receives both the mapped event and the source event.
        tracker.track(
            event = event.toAnalyticsEvent(eventFactory),
            trackableEvent = event
        )
    }
}
