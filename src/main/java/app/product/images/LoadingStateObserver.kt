/*
 * Serves as an (Int) -> Unit callback that turns an option index into a Unit emission on one of
 * the view model's LiveData fields.
 */
package app.product.images

import com.talreza.android.product.ui.database.ProductDatabaseViewModel
import livedata.asMutableLiveData

// Maps the selected option index to the matching one-shot event.
class LoadingStateObserver(
    private val viewModel: ProductDatabaseViewModel
) : (Int) -> Unit {

    override fun invoke(option: Int) {
        // Index 0 fires featureResult and 1 fires dialogResult; any other index does nothing.
        when (option) {
            0 -> {
                viewModel.featureResult.asMutableLiveData().value = Unit
            }
            1 -> {
                viewModel.dialogResult.asMutableLiveData().value = Unit
            }
        }
    }
}
