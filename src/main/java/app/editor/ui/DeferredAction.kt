package app.editor.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.editor.util.asMutableLiveData
import app.postaction.ActionCallback
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import com.talreza.android.product.ui.category.ProductCategoryFragment
import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import editor.binding.EditorBinding
import favorite.state.FavoriteEditorEvent
import java.io.Serializable
import kotlinx.coroutines.launch

/**
 * Runs one of four deferred callbacks; kind records which constructor was used, and owner and
 * payload hold that constructor's arguments.
 */
class DeferredAction : ActionCallback, Serializable {

    private val kind: Int

    private val owner: Any

    private val payload: Any

    constructor(fragment: Editor2DFragment, binding: EditorBinding) {
        kind = 0
        owner = fragment
        payload = binding
    }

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
     * Each branch casts owner and payload to the types its constructor stored, so a kind paired
     * with other types throws ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val editor2DFragment = owner as Editor2DFragment
                val binding = payload as EditorBinding
                // Context is null once the fragment is detached, and then the favourite update is
                // skipped.
                val context = editor2DFragment.context
                context?.let { safeContext ->
                    editor2DFragment.lifecycleScope.launch { editor2DFragment.updateFavourite(binding, safeContext) }
                }
            }

            1 -> {
                val categoryFragment = owner as ProductCategoryFragment
                val product = payload as ImageProduct
                // A null category passes a null name to isPurchased rather than stopping.
                val category = categoryFragment.categoryViewModel.categoryRepository.getCategory(product.categoryId)
                categoryFragment.productViewModel.isPurchased(product, category?.name)
            }

            2 -> {
                val viewModel = owner as FavoriteEditorListViewModel
                val action = payload as FavoriteEditorEvent.SelectImageProduct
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
