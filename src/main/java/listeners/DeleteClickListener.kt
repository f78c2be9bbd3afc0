package listeners

import android.view.View
import app.productlist.ProductAdapterItem

/**
 * Delete button of a row of the user's product list: passes the row's product id on; a row without
 * id does nothing.
 */
class DeleteClickListener(
    private val item: ProductAdapterItem,
    private val onDeleteClick: (Long) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View) {
        item.productId?.let(onDeleteClick)
    }
}
