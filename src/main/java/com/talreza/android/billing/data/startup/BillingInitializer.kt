/*
 * Configures the RevenueCat Purchases SDK with debug logging when androidx App Startup runs this
 * initializer, and returns a plain object as its result.
 */
package com.talreza.android.billing.data.startup

import android.content.Context
import androidx.startup.Initializer
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration

class BillingInitializer : Initializer<Any> {
    override fun create(context: Context): Any {
        Purchases.logLevel = LogLevel.DEBUG
        Purchases.configure(PurchasesConfiguration.Builder(
            context = context,
            apiKey = "YOUR_REVENUECAT_API_KEY"
        ).build())
        return Any()
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
