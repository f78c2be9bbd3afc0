/*
 * Resets the header by clearing the fragment's current product search.
 */
package app.productcategory2

import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment

class HeaderResetHandler(private val fragment: ProductCategoryHeaderFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            productSearchViewModel.clearSearch()
        }
    }
}
