/*
 * Declares the billing operations that DefaultSubscriptionRepository wraps. Each member matches a
 * SubscriptionGateway member's signature, so calls pass through unchanged.
 */
package billing.subscription

import app.billing.Subscription
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.flow.Flow
import result.Result

interface SubscriptionRepository {
    suspend fun updateCustomerInfo(customerInfo: CustomerInfo, reason: String): Result<Boolean>
    suspend fun restore(): Result<Subscription>
    suspend fun subscriptionChanges(): Flow<Subscription>
    suspend fun identifyUser(userId: String, email: String?)
    suspend fun reset()
}
