/*
 * Keeps the names of events that the app's event settings JSON marks as deprecated, and removes
 * events with those names from a list of AppEvent. loadDeprecatedEvents reads the current
 * application's settings and fills the name set, and filterDeprecatedEvents reads that set. The
 * filter removes events only when enabled is true, so the load has to run first. Each method
 * returns at once when CrashReporter.isReported is true for its key, and any throwable inside is
 * handed to CrashReporter.report under that same key.
 */
package app.analytics3

import app.crash.CrashReporter
import com.facebook.internal.h_2
import events.AppEvent
import org.json.JSONArray
import org.json.JSONObject
import sdk.SdkSettings
import settings.AppSettings
import settings.AppSettingsManager

object DeprecatedEventFilter {
  private val deprecatedEvents: MutableList<DeprecatedEvent> = ArrayList()
  private val deprecatedEventNames: MutableSet<String> = HashSet()
  /**
   * It starts as false, so filterDeprecatedEvents returns the list untouched until a caller sets
   * this to true.
   */
  var enabled = false

  private class DeprecatedEvent(
    var eventName: String,
    var deprecatedParamNames: List<String>?
  )

  @Synchronized
  fun loadDeprecatedEvents() {
    if (CrashReporter.isReported(this)) {
      return
    }
    try {
      val appID: String = SdkSettings.getApplicationId()
      // When there are no settings for this application id, the load ends and earlier names and
      // events are left as they were.
      val app: AppSettings = AppSettingsManager.getAppSettings(appID, false) ?: return
      try {
        val settingsJson: String? = app.eventSettingsJson
        // A null or empty settings string also leaves earlier data in place; only a non-empty
        // string is parsed.
        if (settingsJson != null && settingsJson.length > 0) {
          val response = JSONObject(settingsJson)
          deprecatedEvents.clear()
          val keys = response.keys()
          while (keys.hasNext()) {
            val eventName: String = keys.next()
            // getJSONObject throws when a value is not a JSON object. The empty catch below
            // swallows that, so the loop stops, and keys handled before it stay recorded.
            val eventJsonObject: JSONObject? = response.getJSONObject(eventName)
            if (eventJsonObject != null) {
              // optBoolean gives false when the flag is missing. For example,
              // {"a":{"is_deprecated_event":true},"b":{"deprecated_param":["x"]}} adds "a" to
              // deprecatedEventNames and adds a DeprecatedEvent for "b".
              val isDeprecated: Boolean = eventJsonObject.optBoolean("is_deprecated_event")
              if (isDeprecated) {
                deprecatedEventNames.add(eventName)
              } else {
                val deprecatedParams: JSONArray? = eventJsonObject.optJSONArray("deprecated_param")
                // The event starts with an empty list, so one without a deprecated_param array
                // still holds a non-null list.
                val deprecatedEvent: DeprecatedEvent = DeprecatedEvent(eventName, ArrayList())
                if (deprecatedParams != null) {
                  deprecatedEvent.deprecatedParamNames = h_2.g(deprecatedParams)
                }
                deprecatedEvents.add(deprecatedEvent)
              }
            }
          }
        }
      } catch (e: Exception) {
      }
    } catch (th: Throwable) {
      CrashReporter.report(th, this)
    }
  }

  @JvmStatic
  fun filterDeprecatedEvents(events: MutableList<AppEvent>) {
    if (CrashReporter.isReported(DeprecatedEventFilter::class.java)) {
      return
    }
    try {
      if (!enabled) {
        return
      }
      val iterator = events.iterator()
      while (iterator.hasNext()) {
        // Removing through the iterator avoids a ConcurrentModificationException while the list is
        // being scanned.
        if (deprecatedEventNames.contains(iterator.next().name)) {
          iterator.remove()
        }
      }
    } catch (th: Throwable) {
      CrashReporter.report(th, DeprecatedEventFilter::class.java)
    }
  }
}
