/*
 * Supplies the AppsFlyer-assigned user id for this install from the shared AppsFlyerLib instance.
 */
package app.identity

import android.content.Context
import com.appsflyer.AppsFlyerLib

class AppsFlyerIdProvider(private val context: Context) : IdProvider {
    private val appsFlyer = AppsFlyerLib.getInstance()

    override suspend fun fetchId(): String? {
        return appsFlyer.getAppsFlyerUID(context)
    }
}
