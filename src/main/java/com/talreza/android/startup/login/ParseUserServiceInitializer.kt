/*
 * Provides ParseUserService to App Startup. During create, Hilt injects it into this initializer's
 * field, and create returns that instance. With no dependencies, it does not wait on any other
 * initializer.
 */
package com.talreza.android.startup.login

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import dagger.hilt.android.EntryPointAccessors
import entrypoint.InitializerEntryPoint
import javax.inject.Inject
import login.startup.ParseUserService

class ParseUserServiceInitializer : BaseInitializer() {

    @Inject
    lateinit var parseUserService: ParseUserService

    override fun create(context: Context): ParseUserService {
        super.create(context)

        // Inject this initializer through the application's Hilt entry point
        val appContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
            .injectParseUserService(this)

        return parseUserService
    }

    /**
     * Empty, so App Startup runs nothing ahead of this initializer.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

}
