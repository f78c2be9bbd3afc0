/*
 * At construction, writes a push tag holding whether the analytics tracker reports itself
 * initialized, as true or false.
 */
package app.support.startup

import analytics2.AnalyticsTracker
import app.push.PushLocationManager

class PreviousCrashReporter(analytics: AnalyticsTracker, push: PushLocationManager) :
    StartupTask {
    init {
        push.setTagValue(key = "app_crashed_on_previous_launch",
            value = analytics.isInitialized().toString())
    }

}
