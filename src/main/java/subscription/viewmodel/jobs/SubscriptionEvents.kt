/*
 * Contract for handling a subscription request and exposing navigation events as LiveData.
 */
package subscription.viewmodel.jobs

import androidx.lifecycle.LiveData

interface SubscriptionEvents {

    fun onSubscriptionRequired(forced: Boolean)
    val navigationEvents: LiveData<Unit>
}
