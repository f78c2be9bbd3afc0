/*
 * Suspends while the view model's products delegate refreshes its products; it does nothing else.
 */
package myproducts.list

import com.talreza.android.my_products.impl.ui.list.viewmodel.MyProductsListViewModel

internal suspend fun getAllCategories(viewModel: MyProductsListViewModel) {
    viewModel.myProductsDelegate.refreshProducts()
}
