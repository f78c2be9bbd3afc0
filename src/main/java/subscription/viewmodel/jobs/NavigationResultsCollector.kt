/*
 * Hands the navigation result whose key is EnumOrdinalTables.loginEventName(1) to
 * collectPostActionFromPrevious on the given fragment, with the subscription view model's store as
 * the target; collect suspends, so it must be called from a coroutine.
 */
package subscription.viewmodel.jobs

import androidx.fragment.app.Fragment
import app.postaction.collectPostActionFromPrevious
import com.talreza.android.subscription.ui.SubscriptionFragment
import solver.support.EnumOrdinalTables

class NavigationResultsCollector(
    private val fragment: Fragment,
    private val subscriptionFragment: SubscriptionFragment
) {

    suspend fun collect() {
        // key of the navigation result to collect
        fragment.collectPostActionFromPrevious(
            EnumOrdinalTables.loginEventName(1),
            subscriptionFragment.subscriptionViewModel.store
        )
    }
}
