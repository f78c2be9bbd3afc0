// Stand-in for Firebase Remote Config (not served here; no config server is reachable): serves the in-app defaults
// set with setDefaultsAsync (the app's res/xml/remote_config_defaults.xml). fetchAndActivate finds nothing newer.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }
        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}

class FirebaseRemoteConfigValue internal constructor(private val value: String, val source: Int) {
    fun asString(): String = value
    /**
     * A value that does not parse as a number gives 0 here, while Firebase's
     * FirebaseRemoteConfigValue.asLong throws IllegalArgumentException instead.
     */
    fun asLong(): Long = value.trim().toLongOrNull() ?: 0L
}

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {
    private val defaults = linkedMapOf<String, String>()
    var settings = FirebaseRemoteConfigSettings.Builder().build()
        private set

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    /** Reads <entry><key>..</key><value>..</value></entry> pairs from an XML resource. */
    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        val parser = app.applicationContext.resources.getXml(resourceId)
        var tag: String? = null
        var key: String? = null
        var value: String? = null
        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.TEXT -> when (tag) { "key" -> key = parser.text; "value" -> value = parser.text }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && key != null) defaults[key!!.trim()] = value ?: ""
                    if (parser.name == "entry") { key = null; value = null }
                    tag = null
                }
            }
            parser.next()
        }
        // The task is already complete because the defaults were read on the calling thread,
        // whereas Firebase applies them in the background and completes the task later.
        return Tasks.forResult(null)
    }

    /** No server: nothing is fetched, so no new values are activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    fun getString(key: String): String = defaults[key] ?: ""
    fun getLong(key: String): Long = FirebaseRemoteConfigValue(getString(key), 0).asLong()
    fun getAll(): Map<String, FirebaseRemoteConfigValue> =
        defaults.mapValues { FirebaseRemoteConfigValue(it.value, VALUE_SOURCE_DEFAULT) }

    companion object {
        const val VALUE_SOURCE_DEFAULT = 1
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            return instance?.takeIf { it.app === app } ?: FirebaseRemoteConfig(app).also { instance = it }
        }
    }
}
