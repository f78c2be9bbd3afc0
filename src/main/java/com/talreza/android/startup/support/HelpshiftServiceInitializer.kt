/*
 * Supplies HelpshiftService to App Startup. Inside create, the application's Hilt entry point
 * fills the injected field, and create returns it.
 */
package com.talreza.android.startup.support

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import dagger.hilt.android.EntryPointAccessors
import entrypoint.InitializerEntryPoint
import javax.inject.Inject
import support.HelpshiftService

class HelpshiftServiceInitializer : BaseInitializer() {

    /**
     * Set only by the injection call; reading it before that makes Kotlin throw
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var helpshiftService: HelpshiftService

    override fun create(context: Context): HelpshiftService {
        super.create(context)

        // Inject this initializer through the application's Hilt entry point
        val appContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
            .injectHelpshiftService(this)

        return helpshiftService
    }

    /**
     * No dependencies, so App Startup may run this initializer without first running any other.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

}
