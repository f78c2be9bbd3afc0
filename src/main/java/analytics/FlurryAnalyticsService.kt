/*
 * Forwards the user identity, events and the enable flag to the static FlurryAgent.
 */
package analytics

import app.analytics.TrackableEvent
import com.flurry.android.FlurryAgent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import user.DesignItem

/**
 * An implementation of the Flurry Analytics service.
 */
class FlurryAnalyticsService : AnalyticsService {
	override fun setUserIdentity(item: DesignItem?) {
		// Without a userId no call is made.
		item?.userId?.let {
			FlurryAgent.setUserId(it)
		}
	}

	override fun logEvent(event: AnalyticsEvent, trackable : TrackableEvent) {
		val params = event.params
		// The name-only overload is used when params is null.
		if (params != null) {
			FlurryAgent.logEvent(event.name, params)
		} else {
			FlurryAgent.logEvent(event.name)
		}
	}

	override fun setEnabled(enabled: Boolean) {
		// Only Flurry's log setting is toggled; logEvent does not check this flag.
		FlurryAgent.setLogEnabled(enabled)
	}


}
