/*
 * Event carrying the list item whose deletion the user has confirmed.
 */
package myproducts.list

import app.productlist.ProductAdapterItem

data class ConfirmMyProductDelete(val product: ProductAdapterItem) : MyProductListEvent
