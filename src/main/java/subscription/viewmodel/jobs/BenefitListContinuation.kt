/*
 * Builds the paywall benefit rows from the repository response: one Header with the benefits
 * title, then one Description per benefit, published through offers.
 */
package subscription.viewmodel.jobs

import com.talreza.android.subscription.ui.SubscriptionViewModel
import result.Result
import util.asMutableLiveData

internal suspend fun SubscriptionViewModel.loadBenefitList() {
    val list = mutableListOf<SubscriptionItem>()
    when (val benefitList = repository.fetchBenefitsList()) {
        is Result.Success -> {
            benefitList.data.let { benefits ->
                list.add(SubscriptionItem.Header(benefits.title))
                list.addAll(benefits.benefitList.map { benefit ->
                    SubscriptionItem.Description(benefit)
                })
                // Offers is only published on success; on any other result it keeps its previous
                // value.
                offers.asMutableLiveData().value = list
            }

        }

        is Result.Error -> {}
        else -> {}
    }
}
