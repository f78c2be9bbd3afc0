package analytics

import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import user.DesignItem

/**
 * An interface for the analytics solutions the app reports to.
 *
 * It decouples the app from the third party analytics code: the app only hands over its
 * events and the user identity, each implementation forwards them to its own service.
 */
interface AnalyticsService {

	/**
	 * A null item means no known user. Implementations differ in whether that clears the identity
	 * or keeps the last one.
	 */
	fun setUserIdentity(item : DesignItem?)

	fun logEvent(event: AnalyticsEvent, trackable : TrackableEvent)

	fun setEnabled(enabled: Boolean)
}
