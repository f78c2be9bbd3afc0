/*
 * Forwards the user identity and events to the AppsFlyer singleton. The given context is used for
 * logging and for starting or stopping the SDK.
 */
package analytics

import android.content.Context
import app.analytics.TrackableEvent
import com.appsflyer.AppsFlyerLib
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import user.DesignItem

class AppsFlyerAnalyticsService(val context: Context) : AnalyticsService {

	private val appsFlyer = AppsFlyerLib.getInstance()

	override fun setUserIdentity(item: DesignItem?) {
		val userId = item?.userId
		// A null item or userId makes no call, so no customer id is cleared here.
		if (userId != null) {
			appsFlyer.setCustomerUserId(userId)
		}
	}

	override fun logEvent(event: AnalyticsEvent, trackable : TrackableEvent) {
		// The event name and params are passed unchanged, with no conversion.
		appsFlyer.logEvent(context, event.name, event.params)
	}

	override fun setEnabled(enabled: Boolean) {
		if (enabled) {
			appsFlyer.start(context)
		} else {
			appsFlyer.stop(true, context)
		}

	}


}
