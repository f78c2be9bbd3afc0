/*
 * Adapts a SubscriptionRepository to the SubscriptionGateway contract. Each call is forwarded
 * unchanged and runs on the IO dispatcher, so callers may use any coroutine context. Results and
 * thrown exceptions pass straight back.
 */
package billing.subscription

import app.billing.Subscription
import com.revenuecat.purchases.CustomerInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import result.Result

class DefaultSubscriptionRepository(
    private val repository: SubscriptionRepository
) : SubscriptionGateway {

    override suspend fun updateCustomerInfo(customerInfo: CustomerInfo, reason: String): Result<Boolean> {
        return withContext(Dispatchers.IO) {
            repository.updateCustomerInfo(customerInfo = customerInfo, reason = reason)
        }
    }

    override suspend fun restore(): Result<Subscription> {
        return withContext(Dispatchers.IO) {
            repository.restore()
        }
    }

    /**
     * Only creating the Flow runs on IO. The returned Flow is collected in the caller's context,
     * unless the repository's Flow switches context itself.
     */
    override suspend fun subscriptionChanges(): Flow<Subscription> {
        return withContext(Dispatchers.IO) {
            repository.subscriptionChanges()
        }
    }

    override suspend fun identifyUser(userId: String, email: String?) {
        withContext(Dispatchers.IO) {
            repository.identifyUser(userId = userId, email = email)
        }
    }

    override suspend fun reset() {
        withContext(Dispatchers.IO) {
            repository.reset()
        }
    }
}
