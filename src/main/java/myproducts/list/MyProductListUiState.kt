/*
 * Immutable screen state; reducers such as SetProgressState build changed copies of it.
 */
package myproducts.list

import app.productlist.ProductAdapterItem

data class MyProductListUiState(
    val progress: Boolean = false,
    val refreshing: Boolean = false,
    val canDeleteProductItem: Boolean = false,
    val productList: List<ProductAdapterItem> = emptyList(),
)
