/*
 * Defines two usage analytics events that each default to UsageData.APP_USAGE and forward
 * themselves to an AnalyticsMapper method through accept.
 */
package app.analytics.event

import app.analytics.AnalyticsMapper
import app.analytics.TrackableEvent
import com.talreza.android.base.analytics.data.model.AnalyticsEvent

sealed class UsageEvent : TrackableEvent {
    class AppUsage(val data: UsageData = UsageData.APP_USAGE) : UsageEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapAnalyticsOptedIn(this)
    }
    class UsageSummary(val data: UsageData = UsageData.APP_USAGE) : UsageEvent() {
        override fun accept(visitor: AnalyticsMapper): AnalyticsEvent = visitor.mapAnalyticsOptedOut(this)
    }

    /**
     * With only one constant, every event here carries the value app_usage.
     */
    enum class UsageData(val value: String) {
        APP_USAGE("app_usage")
    }
}
