package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.talreza.android.R
import config.service.ConfigApi
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Values come from the active config, then the in-app defaults; the caller's default is used only
 * when neither lists the key.
 */
class FirebaseConfigDataSource(val remoteConfig: FirebaseRemoteConfig) : ConfigApi {
    private var initialized = false

    init {
        // Defaults come from res/xml/remote_config_defaults.xml; fetches are throttled to at most
        // one per 3600 seconds, one hour.
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
        remoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(3600L).build()
        )
    }

    override suspend fun fetchVersion(user: String?, version: Long): Long {
        checkInitialized()
        return if (user != null && hasKey(user)) remoteConfig.getLong(user) else version
    }

    override suspend fun fetchConfigJson(user: String?, version: String?): String {
        checkInitialized()
        return if (user != null && hasKey(user)) remoteConfig.getString(user) else version ?: ""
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
            remoteConfig.fetchAndActivate().addOnCompleteListener { continuation.resume(it.isSuccessful) }
        }
    }

    // True when the active config or the defaults list the key.
    private fun hasKey(key: String): Boolean = remoteConfig.getAll().containsKey(key)
}
