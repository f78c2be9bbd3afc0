/*
 * Packages one deferred action as a serializable callback. Each constructor fixes kind and stores
 * two objects in the untyped target and argument fields. invoke() branches on kind and casts both
 * objects back to the types that constructor took. The actions are cutting a drawn path out of an
 * editor object, launching a design save, and adding or favoriting a product from one of several
 * fragments.
 */
package app.editor2

import androidx.lifecycle.lifecycleScope
import app.editor.ui.saveDesignCoroutine
import app.editor.util.asMutableLiveData
import app.editor.util.normalized
import app.postaction.ActionCallback
import app.product.binding.ProductDetailBaseBinding
import app.support.toProductCutout
import app.support.topZ
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.getNonEmptyPath
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import com.talreza.android.product.ui.database.ProductDatabaseFragment
import com.talreza.android.product.ui.detail.ProductDetailFragment
import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment
import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment
import dialog.FragmentNavigation
import favorite.state.FavoriteEditorEvent
import java.io.Serializable
import java.util.UUID
import kotlinx.coroutines.launch

// Runs one of several deferred actions; the kind picks which one and how target and argument are read.
class EditorTask : ActionCallback, Serializable {
    /**
     * The constructors only ever assign 1, 3, 4, 5, 6 or 7.
     */
    val kind: Int
    /**
     * Holds an object of a kind-specific type. invoke() casts it back, so only the pairing made by
     * a constructor is valid.
     */
    val target: Any
    val argument: Any

    override fun invoke() {
        when (kind) {
            1 -> {
                // For kind 1 the stored state must be a Drawing. When it yields a path, it must
                // also be a Drawing.Product.
                val currentState = target as EditorState
                val tool = argument as EditorFacade2
                val path = (currentState as EditorState.Drawing).getNonEmptyPath()?.normalized()
                // An absent or empty path adds nothing and fires resetEvent2 instead.
                if (path != null) {
                    // The edit is recorded before the duplicate is added, and only when a cutout
                    // will actually be made.
                    tool.editorStore.recordNewEdit()
                    val editorObject = (currentState as EditorState.Drawing.Product).editorObject
                    val topZ = editorObject.topZ
                    // A new random id is drawn on every invoke, so invoking the same task twice
                    // adds two cutouts with distinct ids.
                    val uuid = UUID.randomUUID()
                    tool.duplicateObject(editorObject.toProductCutout(path, uuid, topZ))
                } else {
                    tool.resetEvent2.asMutableLiveData().value = Unit
                }
            }
            3 -> {
                val fragment = target as Editor2DFragment
                val saveBlock = argument as ActionCallback
                // invoke() returns as soon as the coroutine is launched. Because it runs in the
                // fragment's lifecycleScope, the save is cancelled if that lifecycle is destroyed
                // first.
                fragment.lifecycleScope.launch {
                    saveDesignCoroutine(fragment, saveBlock)
                }
            }
            4 -> {
                val fragment = target as ProductDatabaseFragment
                val product = argument as ImageProduct
                // The category lookup can give no name, and addProduct then receives null.
                val categoryName = fragment.productViewModel.categoryService.get(product.categoryId)?.name
                fragment.productsEditorViewModel.addProduct(product, categoryName)
            }
            5 -> {
                val fragment = target as ProductDetailFragment
                val binding = argument as ProductDetailBaseBinding
                // The binding must hold a product at invoke time. The product is added before the
                // fragment is dismissed.
                fragment.productsEditorViewModel.addProduct(binding.product!!, fragment.categoryName)
                fragment.dismiss()
            }
            6 -> {
                val fragment = target as FavoriteEditorListFragment
                val product = argument as ImageProduct
                fragment.favoriteViewModel.handleEvent(FavoriteEditorEvent.ClickedOnFavoriteButton(product))
            }
            else -> {
                val fragment = target as ProductCategoryHeaderFragment
                val product = argument as ImageProduct
                val categoryName = fragment.productViewModel.categoryService.get(product.categoryId)?.name
                fragment.productsEditorViewModel.addProduct(product, categoryName)
            }
        }
    }

    constructor(currentState: EditorState, tool: EditorFacade2) {
        kind = 1
        target = currentState
        argument = tool
    }

    constructor(fragment: Editor2DFragment, saveBlock: ActionCallback) {
        kind = 3
        target = fragment
        argument = saveBlock
    }

    constructor(fragment: ProductDatabaseFragment, product: ImageProduct) {
        kind = 4
        target = fragment
        argument = product
    }

    constructor(fragment: ProductDetailFragment, binding: ProductDetailBaseBinding) {
        kind = 5
        target = fragment
        argument = binding
    }

    constructor(fragment: FavoriteEditorListFragment, product: ImageProduct) {
        kind = 6
        target = fragment
        argument = product
    }

    constructor(fragment: ProductCategoryHeaderFragment, product: ImageProduct) {
        kind = 7
        target = fragment
        argument = product
    }
}
