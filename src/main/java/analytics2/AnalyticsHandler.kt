/*
 * Contract for sending tracked events and errors, and for forwarding a string id.
 */
package analytics2

import app.analytics.TrackableEvent

interface AnalyticsHandler {
    fun trackEvent(event: TrackableEvent)
    fun reportError(error: Throwable)
    fun observeDesigns(id: String)
}
