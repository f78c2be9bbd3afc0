/*
 * Forwards the user identity, custom events and the enable switch to Airship. It gets the shared
 * Airship instance lazily, through a private supplier object, the first time it is used. The user
 * identity goes to the Airship contact and events become Airship custom events. Navigation events
 * also record screen views.
 */
package analytics

import app.analytics.TrackableEvent
import app.analytics.event.NavigationEvent
import app.analytics.event.NavigationEvent.Destination
import com.talreza.android.base.analytics.data.model.AnalyticsEvent
import com.urbanairship.UAirship
import com.urbanairship.analytics.CustomEvent
import com.urbanairship.contacts.EmailRegistrationOptions
import user.DesignItem
import java.util.Date

class AirshipAnalyticsService : AnalyticsService {

	private object AirshipSupplier : () -> UAirship {
		override fun invoke(): UAirship {
			return UAirship.shared()
		}
	}

	/**
	 * The shared instance is fetched only when a method first reads airship, so building this
	 * service does not touch Airship; Kotlin's default lazy is synchronized.
	 */
	private val airshipLazy = lazy(AirshipSupplier)
	private val airship : UAirship by airshipLazy

	override fun setUserIdentity(item: DesignItem?) {
		val contact = airship.contact
		val userId = item?.userId
		// A null item and an item with a null userId both take the reset branch.
		if (userId == null) {
			contact.reset()
		} else {
			contact.identify(userId)
			if (item.email != null) {
				// Without a stored date, the transactional opt-in is the current time. The
				// commercial opt-in reuses that same date only when hasDate is true, and is null
				// otherwise.
				val transactionalOptIn = item.date ?: Date()
				val commercialOptIn = if (item.hasDate) transactionalOptIn else null
				contact.registerEmail(
					item.email,
					EmailRegistrationOptions.commercialOptions(commercialOptIn, transactionalOptIn, null)
				)
			}
		}
	}


	override fun logEvent(event: AnalyticsEvent, trackable : TrackableEvent) {
		val customEventBuilder = CustomEvent.newBuilder(event.name)
		event.params?.forEach {
			// A null parameter value is sent as an empty string, so every key in params becomes a
			// property.
			customEventBuilder.addProperty(it.key, it.value ?: "")
		}
		val customEvent = customEventBuilder.build()
		UAirship.shared().analytics.addEvent(customEvent)

		if (trackable is NavigationEvent.NavigationSelected) {
			val destination = trackable.destination
			// Editor destinations record two screens in order: first a generic Editor screen, then
			// one named by the destination's type value.
			if (destination is Destination.EditorDestination) {
				airship.analytics.trackScreen("Editor")
				airship.analytics.trackScreen(destination.type.value)
			} else {
				airship.analytics.trackScreen(destination?.screenClass)
			}
		}
	}

	override fun setEnabled(enabled: Boolean) {
		if (enabled) {
			// Both branches pass the same three flags, so they must be changed together.
			airship.privacyManager.enable(16, 64, 128)
		} else {
			airship.privacyManager.disable(16, 64, 128)
		}
	}
}
