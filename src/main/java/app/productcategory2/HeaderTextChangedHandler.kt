/*
 * Forwards each edited header text to the search view model as a new query.
 */
package app.productcategory2

import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment

class HeaderTextChangedHandler(private val fragment: ProductCategoryHeaderFragment) :
    (String) -> Unit {
    override fun invoke(text: String) {
        with(fragment) {
            productSearchViewModel.emitQuery(text)
        }
    }
}
