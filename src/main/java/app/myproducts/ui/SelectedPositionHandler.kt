package app.myproducts.ui

import com.talreza.android.my_products.impl.ui.list.MyProductsListFragment
import myproducts.list.MyProductListEvent

/**
 * Turns a swiped position into a SwipedToDeleteProduct intent, sent through the fragment view
 * model's handleIntent.
 */
class SelectedPositionHandler(
  private val fragment: MyProductsListFragment
) : (Int) -> Unit {

  override fun invoke(it: Int) {
    fragment.getViewModel().handleIntent(MyProductListEvent.SwipedToDeleteProduct(it))
  }
}
