/*
 * Produces SubscriptionSupportService for App Startup by letting Hilt inject it into this
 * initializer and returning it from create. Its only prerequisite is BillingInitializer.
 */
package com.talreza.android.startup.subscription

import android.content.Context
import androidx.startup.Initializer
import com.talreza.android.base.BaseInitializer
import com.talreza.android.billing.data.startup.BillingInitializer
import dagger.hilt.android.EntryPointAccessors
import entrypoint.InitializerEntryPoint
import javax.inject.Inject
import subscription.SubscriptionSupportService

class SubscriptionSupportServiceInitializer : BaseInitializer() {

    @Inject
    lateinit var subscriptionSupportService: SubscriptionSupportService

    override fun create(context: Context): SubscriptionSupportService {
        // The base class runs its part before the Hilt entry point is touched.
        super.create(context)

        // Inject this initializer through the application's Hilt entry point
        val appContext = context.applicationContext ?: throw IllegalStateException()
        EntryPointAccessors.fromApplication(appContext, InitializerEntryPoint::class.java)
            .injectSubscriptionSupportService(this)

        return subscriptionSupportService
    }

    /**
     * App Startup runs BillingInitializer to completion before create, so billing setup comes
     * before this service.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(BillingInitializer::class.java)
    }

}
