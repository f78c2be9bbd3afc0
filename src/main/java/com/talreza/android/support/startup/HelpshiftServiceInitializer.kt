/*
 * Hands App Startup a HelpshiftService taken from the Hilt graph: create looks up
 * InitializerEntryPoint on the application context, injects this object's field, then returns it.
 */
package com.talreza.android.support.startup

import android.content.Context
import androidx.startup.Initializer
import dagger.hilt.android.EntryPointAccessors
import javax.inject.Inject
import support.HelpshiftService
import support.InitializerEntryPoint

class HelpshiftServiceInitializer : Initializer<HelpshiftService> {
    @Inject
    lateinit var helpshiftService: HelpshiftService

    override fun create(context: Context): HelpshiftService {
        val hiltEntryPoint =
            context.applicationContext?.let { applicationContext ->
                EntryPointAccessors.fromApplication(
                    applicationContext,
                    InitializerEntryPoint::class.java,
                )
            } ?: throw IllegalStateException()

        // Must run before the return, since reading the lateinit field before injection would
        // throw.
        hiltEntryPoint.inject(this)

        return helpshiftService
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        // Empty, so App Startup runs no other initializer before this one.
        return listOf()
    }
}
