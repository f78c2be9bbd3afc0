/*
 * Reducer that replaces the delete flag and the product list in a single copy, leaving progress
 * and refreshing untouched.
 */
package myproducts.list

import app.productlist.ProductAdapterItem

class SetCanDeleteProductItemState(val canDeleteProductItem: Boolean, val productList: List<ProductAdapterItem>) :
    (MyProductListUiState) -> MyProductListUiState {
    override fun invoke(state: MyProductListUiState): MyProductListUiState {

        return state.copy(canDeleteProductItem = canDeleteProductItem, productList = productList)
    }
}
