/*
 * Packs a deferred product step into one Serializable ActionCallback: each constructor stores a
 * tag and two references, and invoke casts them back by tag. Tag 1 adds a product under its
 * category name, tag 2 starts loading the selected image category, and tag 3 publishes a purchased
 * product.
 */
package app.editor.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.editor.util.asMutableLiveData
import app.postaction.ActionCallback
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.product.ui.category.ProductCategoryFragment
import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import favorite.state.FavoriteEditorEvent
import favorite.state.loadSelectedImageCategory
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * Runs one of three deferred callbacks; kind records which constructor was used, and owner and
 * payload hold that constructor's arguments.
 */
class DeferredAction : ActionCallback, Serializable {

    /**
     * Set once per constructor to 1, 2 or 3; invoke treats any value other than 1 or 2 as the
     * third case.
     */
    private val kind: Int

    private val owner: Any

    private val payload: Any

    constructor(fragment: ProductCategoryFragment, product: ImageProduct) {
        kind = 1
        owner = fragment
        payload = product
    }

    constructor(viewModel: FavoriteEditorListViewModel, action: FavoriteEditorEvent.SelectImageProduct) {
        kind = 2
        owner = viewModel
        payload = action
    }

    constructor(viewModel: ProductViewModel, product: ImageProduct) {
        kind = 3
        owner = viewModel
        payload = product
    }

    /**
     * The casts rely on owner and payload having been set by the same constructor that set kind.
     */
    override fun invoke() {
        when (kind) {
            1 -> {
                val categoryFragment = owner as ProductCategoryFragment
                val product = payload as ImageProduct
                // A categoryId with no match yields null, so addProduct then receives a null name.
                val category = categoryFragment.productViewModel.categoryService.get(product.categoryId)
                categoryFragment.productsEditorViewModel.addProduct(product, category?.name)
            }

            2 -> {
                val viewModel = owner as FavoriteEditorListViewModel
                val action = payload as FavoriteEditorEvent.SelectImageProduct
                // The load runs in viewModelScope, so invoke returns before it finishes, and the
                // work stops if that scope is cancelled.
                viewModel.viewModelScope.launch { viewModel.loadSelectedImageCategory(action) }
            }

            else -> {
                val productViewModel = owner as ProductViewModel
                val product = payload as ImageProduct
                productViewModel.purchasedProduct.asMutableLiveData().value = product
            }
        }
    }
}
