/*
 * Supplies DesignService to App Startup: create lets the base class run, has Hilt fill the
 * injected field, and returns it. App Startup runs AirshipInitializer, the sole dependency, before
 * create.
 */
package com.talreza.android.startup.design

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import com.urbanairship.AirshipInitializer
import dagger.hilt.android.EntryPointAccessors
import design.DesignService
import entrypoint.InitializerEntryPoint
import javax.inject.Inject

class DesignServiceInitializer : BaseInitializer() {

    @Inject
    lateinit var designService: DesignService

    override fun create(context: Context): DesignService {
        super.create(context)

        // Inject this initializer through the application's Hilt entry point
        val appContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
            .injectDesignService(this)

        // Valid only after the injection call above; reading the unset lateinit field would throw
        // UninitializedPropertyAccessException.
        return designService
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(AirshipInitializer::class.java)
    }

}
