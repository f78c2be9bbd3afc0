/*
 * Declares suspend lookups for the layer and design limits, in regular and consumer-pass variants,
 * plus an optional billing configuration.
 */
package app.subscription.remoteconfig

import com.talreza.android.subscription.feature.remote.config.model.BillingConfig

interface RemoteConfigDataSource {
    suspend fun getMaxLayers(): Int
    suspend fun getConsumePassMaxLayers(): Int
    suspend fun getBillingConfig(): BillingConfig?
    suspend fun getMaxDesigns(): Int
    suspend fun getConsumePassMaxDesigns(): Int
}
