/*
 * Packs one of three deferred actions into a Serializable ActionCallback: a target, two parameters
 * stored as Any, and a code set by the constructor. invoke() casts the fields back to the types
 * that constructor took and runs the matching call. The code and the field types must therefore
 * stay paired.
 */
package favorite.model

import androidx.lifecycle.viewModelScope
import app.editor.ui.WrappedBlock
import app.postaction.ActionCallback
import category.CategoryBinder
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.Product
import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment
import com.talreza.android.product.ui.navigation.ProductViewModel
import java.io.Serializable
import kotlinx.coroutines.launch
import product2.updateFavoriteItem

class ProductActionRunnable : ActionCallback, Serializable {

    // Selects which of the three actions invoke() runs
    val mInvokable: Int
    /**
     * Receiver of the action; its runtime type is fixed by whichever constructor ran.
     */
    val mTarget: Any
    val mParam0: Any?
    val mParam1: Any?

    constructor(
        productActionHandler: ProductActionHandler,
        productToLoad: Product,
        navigator: ActionCallback
    ) {
        this.mTarget = productActionHandler
        this.mParam0 = productToLoad
        this.mParam1 = navigator
        // Code 0 runs the paid-product check through the handler.
        this.mInvokable = 0
    }


    constructor(
        productViewModel2: ProductViewModel,
        favoriteImageProduct: ImageProduct,
        image: CategoryBinder
    ) {
        this.mTarget = productViewModel2
        this.mParam0 = favoriteImageProduct
        this.mParam1 = image
        // Code 2 updates a favorite item through the view model.
        this.mInvokable = 2
    }


    constructor(
        fragment: FavoriteEditorListFragment,
        destination: ImageProduct?,
        duration: String?
    ) {
        this.mTarget = fragment
        this.mParam0 = destination
        this.mParam1 = duration
        // Code 1 adds a product through the fragment's editor view model.
        this.mInvokable = 1
    }


    override fun invoke(): Unit {
        when (this.mInvokable) {
            0 -> {
                val invokable = this.mTarget as ProductActionHandler
                // The stored callback is wrapped in WrappedBlock, so runIfPaidProduct receives the
                // wrapper rather than the navigator itself.
                invokable.runIfPaidProduct(
                    this.mParam0 as Product,
                    WrappedBlock(this.mParam1 as ActionCallback, 2)
                )
            }
            2 -> {
                val viewModel = this.mTarget as ProductViewModel
                val product = this.mParam0 as ImageProduct
                val section = this.mParam1 as CategoryBinder
                // Launched in the view model's scope, so the update is cancelled with the view
                // model and invoke() returns before it finishes.
                viewModel.viewModelScope.launch {
                    updateFavoriteItem(viewModel, product, section)
                }
            }
            else -> {
                val invokable2 = this.mTarget as FavoriteEditorListFragment
                invokable2.productsEditorViewModel.addProduct(
                    this.mParam0 as ImageProduct,
                    this.mParam1 as String?
                )
            }
        }
    }
}
