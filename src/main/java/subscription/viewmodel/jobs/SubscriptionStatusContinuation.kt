/*
 * Collects subscription state for as long as the calling coroutine runs; each pro emission turns a
 * waiting paywall state into an outcome and sets subscribedEvents.
 */
package subscription.viewmodel.jobs

import com.talreza.android.subscription.ui.SubscriptionViewModel
import util.asMutableLiveData

internal suspend fun SubscriptionViewModel.observeSubscriptionStatus() {
    subscriptionService.observeState().collect { subscription ->
        if (subscription.isPro) {
            // Purchased becomes Success with the same product, Pending becomes Closed and Loading
            // becomes Dismissed; Idle or an outcome already set stays unchanged.
            when (val state = paywallState.value) {
                is PurchaseState.InProgress.Purchased -> {
                    setPaywallState(PurchaseState.Outcome.Success(state.product))
                }

                PurchaseState.InProgress.Pending -> {
                    setPaywallState(PurchaseState.Outcome.Closed)
                }

                PurchaseState.InProgress.Loading -> {
                    setPaywallState(PurchaseState.Outcome.Dismissed)
                }

                else -> Unit
            }
            subscribedEvents.asMutableLiveData().value = true
        }
    }
}
