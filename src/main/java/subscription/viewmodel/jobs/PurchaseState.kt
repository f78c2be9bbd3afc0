/*
 * Sealed states of the paywall purchase flow: Idle, InProgress waiting states and Outcome end
 * states; only Purchased and Success carry product details, which observeSubscriptionStatus passes
 * from one to the other.
 */
package subscription.viewmodel.jobs

import billing.ProductDetails

/**
 * States of the paywall purchase flow.
 */
sealed class PurchaseState {
    object Idle : PurchaseState()
    sealed class InProgress : PurchaseState() {
        class Purchased(val product: ProductDetails) : InProgress()
        object Pending : InProgress()
        object Loading : InProgress()
    }

    sealed class Outcome : PurchaseState() {
        class Success(val product: ProductDetails) : Outcome()
        object Dismissed : Outcome()
        object Closed : Outcome()
    }
}
