package com.talreza.android.base.analytics.data.model

/** One analytics event as sent to every analytics service: its name and optional params. */
class AnalyticsEvent(event: String, val params: Map<String, Any?>? = null) {
    val name: String = event
}
