/*
 * Models the rows of the subscription list. Each label comes from a header title, a benefit title
 * or an offer title.
 */
package subscription.viewmodel.jobs

import app.benefits.Benefit
import app.benefits.Offer

sealed class SubscriptionItem(val label: String) {

    data class Header(@JvmField val title: String) : SubscriptionItem(title)

    data class Description(@JvmField val benefit: Benefit) : SubscriptionItem(benefit.title)

    /**
     * Only plan rows carry the mutable selected flag, which is outside the data class's equality.
     */
    data class Plan(@JvmField val offer: Offer) : SubscriptionItem(offer.title) {
        @JvmField var selected: Boolean = false
    }
}
