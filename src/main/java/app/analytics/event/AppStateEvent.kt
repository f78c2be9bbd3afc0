/*
 * Models app lifecycle analytics events, and each subtype's accept hands itself to one
 * AnalyticsMapper method that builds the AnalyticsEvent. Launched is a singleton with no data,
 * while the other three carry an optional DeviceInfo.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent

sealed class AppStateEvent : TrackableEvent {
    object Launched : AppStateEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapNotificationRegistrationSucceeded(this)
    }

    class AppStateChanged(val device: DeviceInfo?, val appState: AppState) : AppStateEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapNotificationReceived(this)
    }

    class Resumed(val device: DeviceInfo?) : AppStateEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapNotificationOpened(this)
    }
    class Paused(val device: DeviceInfo?) : AppStateEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapNotificationDismissed(this)
    }

    /**
     * Each constant keeps a lowercase string in value alongside its enum name.
     */
    enum class AppState(val value: String) {
        ACTIVE("active"), INACTIVE("inactive")
    }

    /**
     * All four fields are nullable, so code reading a DeviceInfo must cope with any of them being
     * missing.
     */
    class DeviceInfo(val deviceId: String?, val osName: String?, val osVersion: String?, val appVersion: String?)
}
