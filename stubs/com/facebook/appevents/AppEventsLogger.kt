// Stand-in for Facebook app events (it needs its servers): records logged events in memory while auto-init is on; the
// anonymous device id is a random id kept for the process.
package com.facebook.appevents

import android.content.Context
import android.os.Bundle
import com.facebook.FacebookSdk
import java.util.UUID

class AppEventsLogger private constructor() {
    fun logEvent(eventName: String, parameters: Bundle?) { if (FacebookSdk.autoInitEnabled) events += eventName to parameters }

    companion object {
        @JvmStatic val events = mutableListOf<Pair<String, Bundle?>>()
        private val deviceGuid = "XZ" + UUID.randomUUID()

        @JvmStatic fun newLogger(context: Context) = AppEventsLogger()
        @JvmStatic fun getAnonymousAppDeviceGUID(context: Context): String = deviceGuid
    }
}
