package app.analytics

import com.talreza.android.base.analytics.data.model.AnalyticsEvent

/** An app event that an [AnalyticsMapper] turns into the [AnalyticsEvent] the trackers are sent. */
interface TrackableEvent {
    fun accept(visitor: AnalyticsMapper): AnalyticsEvent
}

fun TrackableEvent.toAnalyticsEvent(mapper: AnalyticsMapper): AnalyticsEvent = accept(mapper)

/** A value reported under its [name]. */
interface NamedAction {
    val name: String
}
