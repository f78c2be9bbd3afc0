/*
 * Declares the subscription and feature-rule checks that callers use to gate paid features,
 * reporting a refusal by throwing a FeatureException subtype.
 */
package app.subscription.feature

import app.features.Feature
import app.features.FeatureException
import kotlinx.coroutines.flow.Flow

interface FeatureManager {
    @Throws(FeatureException.FeatureFailure::class)
    fun requireProSubscription()
    fun isPerProductBilling(): Boolean
    fun hasSubscription(): Boolean
    @Throws(FeatureException::class)
    fun checkFeatureRule(feature: Feature, count: Int)
    fun observeFreeUser(): Flow<Boolean>
}
