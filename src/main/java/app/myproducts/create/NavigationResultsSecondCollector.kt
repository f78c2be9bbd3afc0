package app.myproducts.create

import solver.support.EnumOrdinalTables.loginEventName
import app.postaction.collectPostActionFromCurrent
import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel

/**
 * Collects a post-action navigation result of the create-product screen.
 *
 * @param fragment Fragment to manage collection.
 * @param viewModel ViewModel related to the relevant fragment.
 */
class NavigationResultsSecondCollector(
    private val fragment : MyProductCreateFragment,
    private val viewModel: EditorSubscriptionViewModel
) {
    /**
     * Only key 2 is collected, and it is read from the current entry, while the first collector
     * reads from the previous one.
     */
    suspend fun collect() {
        fragment.collectPostActionFromCurrent(loginEventName(2), viewModel.store)
    }
}
