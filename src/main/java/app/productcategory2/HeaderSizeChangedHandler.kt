/*
 * Reacts to a header size change by recording the portrait flag on the editor view model and then
 * asking it to recompute layout from the fragment's resources and the new size.
 */
package app.productcategory2

import android.util.Size
import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment
import livedata.asMutableLiveData

class HeaderSizeChangedHandler(private val fragment: ProductCategoryHeaderFragment) :
    (Boolean, Size) -> Unit {
    override fun invoke(portraitMode: Boolean, newSize: Size) {
        with(fragment) {
            // A LiveData value set this way must be written on the main thread.
            productsEditorViewModel.portraitMode.asMutableLiveData().value = portraitMode
            productsEditorViewModel.updateLayout(resources, newSize)
        }
    }
}
