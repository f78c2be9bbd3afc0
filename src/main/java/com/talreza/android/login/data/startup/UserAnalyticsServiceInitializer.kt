/*
 * Hands androidx.startup the UserAnalyticsService instance that Hilt provides. create obtains the
 * application context, injects this object through InitializerEntryPoint to fill the field, then
 * returns it. No prerequisite initializers are declared.
 */
package com.talreza.android.login.data.startup

import android.content.Context

import analytics.UserAnalyticsService

import androidx.startup.Initializer

import dagger.hilt.android.EntryPointAccessors

import javax.inject.Inject

import login.InitializerEntryPoint

class UserAnalyticsServiceInitializer : Initializer<UserAnalyticsService> {

    /**
     * The field stays unset until create calls inject. Any earlier access throws.
     */
    @Inject
    lateinit var userAnalyticsService: UserAnalyticsService

    override fun create(context: Context): UserAnalyticsService {
        // Members are injected through the Hilt entry point before the service is handed out
        val appContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java).inject(
            this@UserAnalyticsServiceInitializer
        )
        return userAnalyticsService
    }

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
