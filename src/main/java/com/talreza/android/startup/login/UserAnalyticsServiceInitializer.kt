/*
 * Makes UserAnalyticsService available through App Startup: create defers to the base class, asks
 * the application's Hilt entry point to fill the injected field, then returns it.
 */
package com.talreza.android.startup.login

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import com.urbanairship.AirshipInitializer
import dagger.hilt.android.EntryPointAccessors
import entrypoint.InitializerEntryPoint
import javax.inject.Inject
import user.UserAnalyticsService

class UserAnalyticsServiceInitializer : BaseInitializer() {

    @Inject
    lateinit var userAnalyticsService: UserAnalyticsService

    override fun create(context: Context): UserAnalyticsService {
        super.create(context)

        // Inject this initializer through the application's Hilt entry point
        val appContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
            .injectUserAnalyticsService(this)

        return userAnalyticsService
    }

    /**
     * App Startup initializes AirshipInitializer before calling create here, and reports a cycle
     * if dependencies ever loop back.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AirshipInitializer::class.java)
    }

}
