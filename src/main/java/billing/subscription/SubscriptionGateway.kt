/*
 * Declares the billing operations the subscription service calls. DefaultSubscriptionRepository
 * implements it by delegating on the IO dispatcher.
 */
package billing.subscription

import app.billing.Subscription
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.flow.Flow
import result.Result

interface SubscriptionGateway {
    suspend fun updateCustomerInfo(customerInfo: CustomerInfo, reason: String): Result<Boolean>
    suspend fun restore(): Result<Subscription>
    suspend fun subscriptionChanges(): Flow<Subscription>
    suspend fun identifyUser(userId: String, email: String?)
    suspend fun reset()
}
