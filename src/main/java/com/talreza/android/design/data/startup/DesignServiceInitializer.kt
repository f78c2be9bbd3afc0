/*
 * Lets androidx.startup produce the DesignService at launch by having Hilt inject this
 * initializer's field through an entry point and returning that instance.
 */
package com.talreza.android.design.data.startup

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors
import design.DesignService
import entrypoint.InitializerEntryPoint
import javax.inject.Inject

class DesignServiceInitializer : Initializer<DesignService> {
    @Inject
    lateinit var designService: DesignService

    override fun create(context: Context): DesignService {
        val appContext = context.applicationContext ?: throw IllegalStateException()
        // Injection must happen before designService is read, otherwise the lateinit access
        // throws.
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java).inject(this)
        return designService
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // No other initializer has to run first.
        return emptyList()
    }
}
