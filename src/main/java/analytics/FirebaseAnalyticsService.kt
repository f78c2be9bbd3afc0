/*
 * Sends each call to one of two backends, chosen by the constructor's type: Facebook app events,
 * or Firebase Analytics together with Crashlytics. Event params are turned into a Bundle by
 * toBundle before logging.
 */
package analytics

import android.content.Context
import app.analytics.TrackableEvent
import app.support.toBundle
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import user.DesignItem

class FirebaseAnalyticsService(
	val context: Context,
	// 0 reports to Facebook app events, any other value to Firebase Analytics and Crashlytics
	val type: Int
) : AnalyticsService {
	override fun setUserIdentity(item: DesignItem?) {
		when (type) {
			// The Facebook backend receives no user identity.
			0 -> return
			else -> {
				// Firebase Analytics gets the id even when it is null, while Crashlytics is only
				// set when an id exists.
				FirebaseAnalytics.getInstance(context).setUserId(item?.userId)
				item?.userId?.let {
					FirebaseCrashlytics.getInstance().setUserId(it)
				}
			}
		}
	}

	override fun logEvent(event: AnalyticsEvent, trackable : TrackableEvent) {
		// Firebase gets the name with spaces turned into underscores, so "Design Saved" becomes
		// "Design_Saved"; Facebook gets the name unchanged.
		when (type) {
			0 -> AppEventsLogger.newLogger(context).logEvent(event.name, event.params?.toBundle())
			else -> FirebaseAnalytics.getInstance(context).logEvent(event.name.replace(" ", "_"), event.params?.toBundle())
		}
	}

	override fun setEnabled(enabled: Boolean) {
		when (type) {
			0 -> {
				FacebookSdk.setAutoInitEnabled(enabled)
				FacebookSdk.setAdvertiserIDCollectionEnabled(enabled)
				FacebookSdk.setLimitEventAndDataUsage(context, enabled)
				// fullyInitialize runs after the three flags are set, when enabling and when
				// disabling.
				FacebookSdk.fullyInitialize()
			}
			else -> {
				Firebase.analytics.setAnalyticsCollectionEnabled(enabled)
				// The user property stores the flag as the string "true" or "false".
				Firebase.analytics.setUserProperty("allow_personalized_ads", enabled.toString())
			}
		}
	}
}
