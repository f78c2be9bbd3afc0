/*
 * Holds the latest subscription in a state flow and keeps the billing identity in step with the
 * current user. At construction, two coroutines start on the given dispatcher. One copies each
 * gateway update into the state; the other resets billing, then identifies the user, on each user
 * emission.
 */
package billing.subscription

import app.billing.Subscription
import app.user.UserRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class DefaultSubscriptionService(
    private val dataSource: UserRepository,
    private val repository: SubscriptionGateway,
    dispatcher: CoroutineDispatcher
) : SubscriptionStateSource {

    /**
     * Starts as Subscription(false, null, null) until the gateway first emits. tryEmit on a
     * MutableStateFlow never fails and drops values equal to the current one.
     */
    private val state = MutableStateFlow(Subscription(false, null, null))
    private val scope = CoroutineScope(dispatcher)

    init {
        scope.launch {
            repository.subscriptionChanges().collect { newState ->
                state.tryEmit(newState)
            }
        }
        scope.launch {
            // Reset the billing identity on every user change, then identify the new user if there is one
            dataSource.currentUser().collect { user ->
                repository.reset()
                // A null user or id leaves billing reset with no identity.
                user?.id?.let {
                    repository.identifyUser(it, email = user.email)
                }
            }
        }
    }

    override suspend fun observeState(): Flow<Subscription> {
        return state.asStateFlow()
    }
}
