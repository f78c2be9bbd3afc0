/*
 * Handles a confirmed delete by removing the product through the delegate, clearing progress, then
 * feeding ProductDeleted back into the view model.
 */
package myproducts.list

import com.talreza.android.my_products.impl.ui.list.viewmodel.MyProductsListViewModel

internal suspend fun handleConfirmMyProductDelete(
    viewModel: MyProductsListViewModel,
    event: ConfirmMyProductDelete
) {
    val productId = event.product.productId

    // A null id skips removal, but progress is still cleared and ProductDeleted is still sent.
    productId?.let{
        viewModel.myProductsDelegate.removeProduct(it)
    }

    viewModel.setUiState { copy(progress = false) }
    viewModel.handleIntent(MyProductListEvent.ProductDeleted)
}
