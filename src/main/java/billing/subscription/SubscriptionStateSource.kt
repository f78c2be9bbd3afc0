/*
 * Exposes subscription state as a Flow, implemented by DefaultSubscriptionService.
 */
package billing.subscription

import app.billing.Subscription
import kotlinx.coroutines.flow.Flow

interface SubscriptionStateSource {
    suspend fun observeState(): Flow<Subscription>
}
