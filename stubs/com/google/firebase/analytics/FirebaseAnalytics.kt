// Stand-in for Firebase Analytics (not served, and it needs Google Play services): records what it is sent in
// memory (events, userId, properties, collection flag) instead of uploading it.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAnalytics private constructor() {
    val events = mutableListOf<Pair<String, Bundle?>>()
    val userProperties = mutableMapOf<String, String?>()
    var userId: String? = null
        private set
    var collectionEnabled = true
        private set
    private val instanceId = UUID.randomUUID().toString().replace("-", "")

    val appInstanceId: Task<String> get() = Tasks.forResult(instanceId)

    fun logEvent(name: String, params: Bundle?) {
        if (collectionEnabled) events += name to params
    }

    fun setUserId(id: String?) { userId = id }
    fun setUserProperty(name: String, value: String?) { userProperties[name] = value }
    fun setAnalyticsCollectionEnabled(enabled: Boolean) { collectionEnabled = enabled }

    companion object {
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
