/*
 * Wires AirshipService into App Startup: create lets the base class run, injects this initializer
 * through Hilt, and returns the filled field.
 */
package com.talreza.android.startup.support

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import com.urbanairship.AirshipInitializer
import dagger.hilt.android.EntryPointAccessors
import entrypoint.InitializerEntryPoint
import javax.inject.Inject
import support.AirshipService

class AirshipServiceInitializer : BaseInitializer() {

    /**
     * Stays unset until the injectAirshipService call inside create.
     */
    @Inject
    lateinit var airshipService: AirshipService

    override fun create(context: Context): AirshipService {
        super.create(context)

        // Inject this initializer through the application's Hilt entry point
        val appContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
            .injectAirshipService(this)

        return airshipService
    }

    /**
     * Listing AirshipInitializer makes App Startup set it up first, so AirshipService is built
     * after that initializer finishes.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AirshipInitializer::class.java)
    }

}
