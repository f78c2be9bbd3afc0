package com.talreza.android.base.analytics.data.startup.appsflyer

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import injection.ComponentAccessor
import app.appsflyer.AppsFlyerSourceProvider
import tracking.AppsflyerAnalytics

class AppsflyerInitializer : BaseInitializer<Any>() {

    override fun create(context: Context): Any {
        super.create(context)
        val dataSource =
            ComponentAccessor.get(context, AppsFlyerSourceProvider::class.java).getAppsFlyerDataSource()
        val appsflyerAnalytics = AppsflyerAnalytics(dataSource)
        // The library has to be initialised with the conversion listener before it is started or
        // asked for its UID.
        appsflyerAnalytics.appsFlyerLib.init("YOUR_APPSFLYER_DEV_KEY", appsflyerAnalytics.conversionListener, context)
        // init always runs, but start is called only while tracking is enabled.
        if (appsflyerAnalytics.dataSource.isTrackingEnabled()) {
            appsflyerAnalytics.appsFlyerLib.start(context)
        }
        // The UID is stored whether or not tracking was started.
        appsflyerAnalytics.dataSource.setAppsFlyerUid(appsflyerAnalytics.appsFlyerLib.getAppsFlyerUID(context))
        // The returned object carries nothing and is not used by this initializer.
        return Any()
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }
}
