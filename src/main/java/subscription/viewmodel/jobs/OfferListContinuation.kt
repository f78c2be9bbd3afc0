/*
 * Loads the plan offers, wraps each offer in a Plan item, preselects the first plan and publishes
 * the list to offerItems; errors go to the metric reporter.
 */
package subscription.viewmodel.jobs

import com.talreza.android.subscription.ui.SubscriptionViewModel
import result.Result
import util.asMutableLiveData

internal suspend fun SubscriptionViewModel.loadOfferList() {
    when (val response = repository.fetchOfferList()) {
        is Result.Success -> {
            (response.data.map { offer ->
                SubscriptionItem.Plan(
                    offer
                )
            }).let { list ->
                if (list.isNotEmpty()) {
                    // Selection happens before the list is published, and an empty list selects
                    // nothing.
                    selectOffer(list.first())
                }
                offerItems.asMutableLiveData().value = list
            }
        }

        is Result.Error -> metric.reportError(response.throwable)
        else -> {}
    }
}
