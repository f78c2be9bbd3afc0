// Stand-in for the Flurry Analytics SDK (it needs its servers): records events and the user id in memory. The app
// uses setLogEnabled as its consent switch: while it is off nothing is recorded.
package com.flurry.android

object FlurryAgent {
    @JvmStatic val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
    @JvmStatic var userId: String? = null
        private set
    @JvmStatic var logEnabled = true
        private set

    @JvmStatic fun setUserId(id: String) { userId = id }
    @JvmStatic fun logEvent(eventId: String) { if (logEnabled) events += eventId to null }
    @JvmStatic fun logEvent(eventId: String, parameters: Map<String, Any?>) { if (logEnabled) events += eventId to parameters }
    @JvmStatic fun setLogEnabled(enabled: Boolean) { logEnabled = enabled }
}
