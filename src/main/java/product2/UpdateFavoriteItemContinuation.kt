/*
 * Updates a product's favourite state through the view model's repository. On success, it fires
 * Unit values on several view-model LiveData signals in a fixed order. Refresh comes first, then
 * an extra signal chosen by the binder, then error, then close.
 */
package product2

import livedata.asMutableLiveData
import category.CategoryBinder
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.product.ui.navigation.ProductViewModel
import result.Result

internal suspend fun updateFavoriteItem(
    productViewModel: ProductViewModel,
    selectedItem: ImageProduct,
    binder: CategoryBinder?
) {

    val result = productViewModel.favoriteRepository.updateFavoriteItem(
        selectedItem.id
    )

    // Any non-success result fires no signal at all.
    if (result is Result.Success) {

        // setValue must run on the main thread, so this function has to resume there.
        productViewModel.refreshSignal
            .asMutableLiveData()
            .setValue(Unit)

        // A null binder, or any value other than ALL and NEWLY_ADDED, adds no extra signal.
        when (binder) {

            CategoryBinder.ALL -> {

                productViewModel.favoriteSignal
                    .asMutableLiveData()
                    .setValue(Unit)
            }

            CategoryBinder.NEWLY_ADDED -> {

                productViewModel.purchaseSignal
                    .asMutableLiveData()
                    .setValue(Unit)
            }

            else -> Unit
        }


        productViewModel.errorSignal
            .asMutableLiveData()
            .setValue(Unit)

        productViewModel.closeSignal
            .asMutableLiveData()
            .setValue(Unit)
    }
}
