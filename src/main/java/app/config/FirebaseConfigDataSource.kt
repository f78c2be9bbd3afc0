package app.config

import android.content.Context
import android.util.Log

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.talreza.android.R

import common.Message2
import common.MessageType

import config.service.ConfigApi

import configcall.SettingsCallable

import configgetter.ConfigGetter

import configsettings.ConfigSettings
import configsettings.ConfigTaskContinuation

import configvalue.ConfigValue

import java.io.IOException
import java.util.HashMap
import java.util.HashSet

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException

import rendering.ObjectRenderer

import tasks.ResourcesConfig

/**
 * Values come from the active cache, then the defaults cache; the caller's default is used only
 * when neither cache lists the key.
 */
class FirebaseConfigDataSource(val remoteConfig: FirebaseRemoteConfig) : ConfigApi {
    private var initialized = false

    init {
        // Fetches are throttled to at most one per 3600 seconds, one hour.
        val settingsInit: ConfigSettings.Builder.() -> Unit = {
            minimumFetchIntervalInSeconds = 3600L
        }
        val settingsBuilder = ConfigSettings.Builder()
        settingsBuilder.settingsInit()
        val settings = ConfigSettings(settingsBuilder)

        val defaults = HashMap<String, String>()

        val context: Context = remoteConfig.a

        try {
            val resources = context.resources
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set "
                            + "defaults from an XML."
                )
            } else {
                // Read the key/value entries of the defaults XML into the map.
                val parser = resources.getXml(R.xml.remote_config_defaults)
                var eventType = parser.eventType
                // Holds the most recently opened tag so TEXT events know whether they belong to a
                // key or a value.
                var textInEntryTag: String? = null
                var xmlEntryName: String? = null
                var xmlEntryValue: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    when (eventType) {
                        XmlPullParser.START_TAG -> {
                            textInEntryTag = parser.name
                        }
                        XmlPullParser.TEXT -> if (textInEntryTag != null) {
                            when (textInEntryTag) {
                                "key" -> xmlEntryName = parser.text
                                "value" -> xmlEntryValue = parser.text
                                else -> Log.w(
                                    "FirebaseRemoteConfig",
                                    "Encountered an unexpected tag while parsing the defaults XML."
                                )
                            }
                        }
                        XmlPullParser.END_TAG -> {
                            if (parser.name.equals("entry")) {
                                // An entry is complete at its closing tag.
                                if (xmlEntryName != null && xmlEntryValue != null) {
                                    // A repeated key overwrites the earlier entry's value.
                                    defaults[xmlEntryName] = xmlEntryValue
                                } else {
                                    Log.w(
                                        "FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag."
                                    )
                                }
                                // Cleared so an incomplete following entry cannot reuse this
                                // entry's key or value.
                                xmlEntryName = null
                                xmlEntryValue = null
                            }
                            // Reset on every closing tag, so text after a closing tag is ignored
                            // instead of being assigned to the last key or value.
                            textInEntryTag = null
                        }
                    }
                    eventType = parser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // Parsing stops here, but entries collected before the error are still applied as
            // defaults below.
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }

        val defaultsContainer: ConfigContainer? = try {
            ConfigContainer(
                JSONObject(defaults as Map<*, *>),
                ConfigContainer.f,
                JSONArray(),
                JSONObject()
            )
        } catch (error: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", error)
            ResourcesConfig.forResult(null)
            null
        }
        // When the map cannot be converted, no defaults are set at all.
        if (defaultsContainer != null) {
            remoteConfig.f.c(defaultsContainer).then(MessageType.successStep)
        }

        // Settings are applied after the defaults have been submitted.
        ResourcesConfig.call(remoteConfig.c, SettingsCallable(remoteConfig, settings))
    }

    override suspend fun getLong(key: String, defaultValue: Long): Long {
        checkInitialized()
        return if (hasKey(key)) {
            val getter = remoteConfig.h
            val activeValue = ConfigGetter.getLongFromCache(getter.activeCache, key)
            if (activeValue != null) {
                // Reads are reported only for active values, not for defaults.
                getter.onValueRead(key, ConfigGetter.getContainer(getter.activeCache))
                activeValue
            } else {
                val defaultsValue = ConfigGetter.getLongFromCache(getter.defaultsCache, key)
                if (defaultsValue != null) {
                    defaultsValue
                } else {
                    ConfigGetter.logMissing(key, "Long")
                    0L
                }
            }
        } else {
            defaultValue
        }
    }

    override suspend fun getString(key: String, defaultValue: String): String {
        checkInitialized()
        return if (hasKey(key)) {
            val getter = remoteConfig.h
            val activeValue = ConfigGetter.getStringFromCache(getter.activeCache, key)
            if (activeValue != null) {
                getter.onValueRead(key, ConfigGetter.getContainer(getter.activeCache))
                activeValue
            } else {
                val defaultsValue = ConfigGetter.getStringFromCache(getter.defaultsCache, key)
                if (defaultsValue != null) {
                    defaultsValue
                } else {
                    ConfigGetter.logMissing(key, "String")
                    ""
                }
            }
        } else {
            defaultValue
        }
    }

    /**
     * Only the first successful fetch sets the flag; a failed fetch leaves it false, so the next
     * call fetches again.
     */
    private suspend fun checkInitialized() {
        if (initialized) {
            return
        }
        initialized = suspendCancellableCoroutine { continuation ->
            continuation.invokeOnCancellation { continuation.cancel() }
            val fetchHandler = remoteConfig.g
            val minimumFetchInterval =
                fetchHandler.g.a.getLong("minimum_fetch_interval_in_seconds", ConfigFetchHandler.i)
            fetchHandler.e.b()
                .continueWithTask(fetchHandler.c, ObjectRenderer(fetchHandler, minimumFetchInterval))
                .then(Message2.successStep)
                .thenOn(remoteConfig.c, ConfigTaskContinuation(remoteConfig, 0))
                .addCompleteListener { continuation.resume(it.isSuccessful()) }
        }
    }

    // Builds the full parameter map from the active and default values, then checks for the key.
    private fun hasKey(key: String): Boolean {
        val getter = remoteConfig.h
        val keys = HashSet<String>()
        keys.addAll(ConfigGetter.getKeys(getter.activeCache))
        keys.addAll(ConfigGetter.getKeys(getter.defaultsCache))
        val values = HashMap<String, ConfigValue>()
        for (name in keys) {
            val activeValue = ConfigGetter.getStringFromCache(getter.activeCache, name)
            val value: ConfigValue
            if (activeValue != null) {
                // Every active key is reported as read on each call, not only the requested key.
                getter.onValueRead(name, ConfigGetter.getContainer(getter.activeCache))
                // The source code is 2 for active values, 1 for defaults and 0 when neither cache
                // yields a value.
                value = ConfigValue(activeValue, 2)
            } else {
                val defaultsValue = ConfigGetter.getStringFromCache(getter.defaultsCache, name)
                if (defaultsValue != null) {
                    value = ConfigValue(defaultsValue, 1)
                } else {
                    ConfigGetter.logMissing(name, "FirebaseRemoteConfigValue")
                    value = ConfigValue("", 0)
                }
            }
            values[name] = value
        }
        // The result depends only on the key sets of the two caches.
        return values.containsKey(key)
    }

}
