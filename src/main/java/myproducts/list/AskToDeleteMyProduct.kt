/*
 * Dialog effect that carries the list item the user may delete.
 */
package myproducts.list

import app.productlist.ProductAdapterItem
import myproducts.list.MyProductListEffect.MyProductListDialogAction

data class AskToDeleteMyProduct(val product: ProductAdapterItem) : MyProductListDialogAction
