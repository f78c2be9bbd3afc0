/*
 * Handles a tap on a paywall plan: the view model records the choice, then both lists are fully
 * redrawn.
 */
package listener

import app.binding.ClickListener
import binding.SubscriptionBinding
import com.talreza.android.subscription.ui.SubscriptionFragment
import subscription.viewmodel.jobs.SubscriptionItem

/** Selects the tapped plan and redraws the lists so the selection shows. */
class PlanClickListener(
    private val fragment: SubscriptionFragment,
    private val binding: SubscriptionBinding,
) : ClickListener<SubscriptionItem.Plan> {
    override fun onClick(item: SubscriptionItem.Plan) {
        fragment.subscriptionViewModel.selectOffer(item)
        // A list whose adapter is not yet set is skipped by the ?. call.
        binding.planList.adapter?.notifyDataSetChanged()
        binding.productList.adapter?.notifyDataSetChanged()
    }
}
