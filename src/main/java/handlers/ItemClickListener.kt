package handlers

import android.view.View
import app.productlist.ProductAdapterItem

/**
 * Opens a row of the user's product list: passes the row's product id on; a row without id does nothing.
 */
class ItemClickListener(
    private val item: ProductAdapterItem,
    private val onItemClick: (Long) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.productId?.let(onItemClick)
    }
}
