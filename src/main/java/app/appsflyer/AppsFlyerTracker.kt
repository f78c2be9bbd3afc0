/*
 * Forwards AppsFlyer attribution callbacks into an AttributionStore. The tracker holds the
 * AppsFlyerLib singleton and one inner ConversionListener. Being an inner class, the listener
 * writes into the tracker's own store. It passes conversion data and app-open attribution maps on
 * unchanged, nulls included. Both failure callbacks do nothing.
 */
package app.appsflyer

import app.tracking.parse.AttributionStore
import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib

class AppsFlyerTracker(val appsFlyerDataSource: AttributionStore) {
    val appsFlyerLib: AppsFlyerLib = AppsFlyerLib.getInstance()
    val conversionListener = ConversionListener()

    inner class ConversionListener : AppsFlyerConversionListener {
        override fun onConversionDataSuccess(conversionData: Map<String, Any>?) {
            appsFlyerDataSource.setAttribution(conversionData)
        }

        override fun onConversionDataFail(errorMessage: String?) {

        }

        override fun onAppOpenAttribution(attributionData: Map<String, String>?) {
            appsFlyerDataSource.setAppOpenAttribution(attributionData)
        }

        override fun onAttributionFailure(errorMessage: String?) {

        }
    }

}
