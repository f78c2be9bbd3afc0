package app.myproducts.create

import solver.support.EnumOrdinalTables.loginEventName
import app.postaction.collectPostActionFromPrevious
import com.talreza.android.my_products.impl.ui.create.MyProductCreateFragment
import com.talreza.android.subscription.ui.EditorSubscriptionViewModel

/**
 * Collects the post-action navigation results of the create-product screen, one key after the other.
 *
 * @param fragment Fragment to manage collection.
 * @param viewModel ViewModel related to the relevant fragment.
 */
class NavigationResultsFirstCollector(
    private val fragment : MyProductCreateFragment,
    private val viewModel: EditorSubscriptionViewModel
) {
    /**
     * The keys are collected in sequence: collection for key 2 starts only after the call for key
     * 1 has returned.
     */
    suspend fun collect() {
        fragment.collectPostActionFromPrevious(loginEventName(1), viewModel.store)
        fragment.collectPostActionFromPrevious(loginEventName(2), viewModel.store)
    }
}
