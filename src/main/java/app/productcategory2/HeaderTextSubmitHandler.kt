/*
 * Forwards submitted header text to the search view model, exactly as a text change does.
 */
package app.productcategory2

import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment

class HeaderTextSubmitHandler(private val fragment: ProductCategoryHeaderFragment) :
    (String) -> Unit {
    override fun invoke(text: String) {
        with(fragment) {
            productSearchViewModel.emitQuery(text)
        }
    }
}
