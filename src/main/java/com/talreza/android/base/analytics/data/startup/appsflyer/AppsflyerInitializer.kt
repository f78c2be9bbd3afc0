/*
 * Initializes AppsFlyer at startup: it reads a data source from the Hilt application graph, wraps
 * it in a tracker, inits the library, starts it when tracking is enabled, and saves the library's
 * UID to the data source.
 */
package com.talreza.android.base.analytics.data.startup.appsflyer

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import dagger.hilt.android.EntryPointAccessors
import app.appsflyer.AppsFlyerSourceProvider
import app.appsflyer.AppsFlyerTracker

class AppsflyerInitializer : BaseInitializer() {

    override fun create(context: Context): Any {
        super.create(context)
        val dataSource =
            EntryPointAccessors.fromApplication(context, AppsFlyerSourceProvider::class.java).appsFlyerDataSource
        val appsflyerAnalytics = AppsFlyerTracker(dataSource)
        appsflyerAnalytics.appsFlyerLib.init("YOUR_APPSFLYER_DEV_KEY", appsflyerAnalytics.conversionListener, context)
        // Without tracking enabled, the library is initialized here but not started.
        if (appsflyerAnalytics.appsFlyerDataSource.isTrackingEnabled()) {
            appsflyerAnalytics.appsFlyerLib.start(context)
        }
        appsflyerAnalytics.appsFlyerDataSource.setAppsFlyerUid(appsflyerAnalytics.appsFlyerLib.getAppsFlyerUID(context))
        return Any()
    }

    /**
     * With no dependencies, androidx.startup imposes no ordering on this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
