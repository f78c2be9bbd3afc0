/*
 * Reports whether the header should count as busy: true when the editor view model is loading or
 * in portrait mode, with an unset value counting as false.
 */
package app.productcategory2

import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment

class HeaderLoadingStateHandler(private val fragment: ProductCategoryHeaderFragment) :
    () -> Boolean {
    override fun invoke(): Boolean {
        with(fragment) {
            return (productsEditorViewModel.isLoading.value ?: false) ||
                    (productsEditorViewModel.portraitMode.value ?: false)
        }
    }
}
