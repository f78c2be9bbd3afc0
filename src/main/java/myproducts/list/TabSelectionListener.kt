/*
 * Maps a selected tab index to a tab event and passes it to the view model.
 */
package myproducts.list

import com.talreza.android.my_products.impl.ui.list.viewmodel.MyProductsListViewModel

internal class TabSelectionListener(private val viewModel: MyProductsListViewModel) :
    (Int) -> Unit {
    override fun invoke(tabPosition: Int) {
        // Only positions 0 and 1 are mapped; any other index, including a negative one, sends
        // nothing.
        when (tabPosition) {
            0 -> {
                viewModel.handleIntent(ShowDefaultTab)
            }

            1 -> {
                viewModel.handleIntent(ShowSecondTab)
            }

        }

    }

}
