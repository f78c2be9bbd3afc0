// Stand-in for the AppsFlyer SDK (it needs its servers): records events, the customer id and the started state in
// memory; the UID is a random id kept for the process. No conversion data arrives on its own: the conversion listener
// given to init is kept, for whoever stands in for the SDK's servers to call.
package com.appsflyer

import android.content.Context
import java.util.UUID

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(conversionData: Map<String, Any>?)
    fun onConversionDataFail(errorMessage: String?)
    fun onAppOpenAttribution(attributionData: Map<String, String>?)
    fun onAttributionFailure(errorMessage: String?)
}

class AppsFlyerLib private constructor() {
    val events = mutableListOf<Pair<String, Map<String, Any?>?>>()
    var customerUserId: String? = null
        private set
    var uninstallToken: String? = null
        private set
    var started = false
        private set
    var devKey: String? = null
        private set
    var conversionListener: AppsFlyerConversionListener? = null
        private set
    private val uid = "${System.currentTimeMillis()}-${UUID.randomUUID().mostSignificantBits and Long.MAX_VALUE}"

    fun init(key: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib = apply { devKey = key; conversionListener = listener }
    fun start(context: Context) { started = true }
    fun stop(shouldStop: Boolean, context: Context) { started = !shouldStop }
    fun setCustomerUserId(id: String?) { customerUserId = id }
    fun getAppsFlyerUID(context: Context): String = uid
    fun updateServerUninstallToken(context: Context, token: String) { uninstallToken = token }

    // Events are only kept while started, as the SDK sends nothing when stopped.
    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        if (started) events += eventName to eventValues
    }

    companion object {
        private val instance = AppsFlyerLib()
        @JvmStatic fun getInstance(): AppsFlyerLib = instance
    }
}
