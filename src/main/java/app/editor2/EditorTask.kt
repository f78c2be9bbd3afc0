package app.editor2

import androidx.lifecycle.lifecycleScope
import app.editor.util.asMutableLiveData
import app.editor.util.normalized
import app.postaction.ActionCallback
import app.product.binding.ProductDetailBaseBinding
import app.requirement.Requirement
import app.support.getTopZ
import app.support.requestRequirement
import app.support.toProductCutout
import app.support.withTexture
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.editor.api.model.EditorObjectTexture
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
     * Fixed by the constructor that was used. invoke() casts target and argument to the types that
     * constructor took.
     */
    val kind: Int
    val target: Any
    val argument: Any

    /**
     * Each branch casts target and argument for its kind. Kind 7 falls through to else.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val tool = target as CoverEditorTool
                val product = argument as CoverProduct
                val state = tool.currentState
                if (state is EditorState.Drawing.Cover) {
                    // Only a non-empty path is normalized and applied. An empty or missing one
                    // raises emptyPathEvent instead.
                    val path = state.getNonEmptyPath()?.normalized()
                    if (path != null) {
                        // The history is saved before the applied category, product and cover
                        // change, so undo returns to the state from before this product was
                        // applied.
                        tool.history.saveState()
                        tool.appliedCategory.asMutableLiveData().value = tool.selectedCategory.value
                        tool.appliedProduct.asMutableLiveData().value = product
                        val coverObject = state.editorObject.copy(path = path)
                        tool.updateCover(product, coverObject)
                        tool.onProductApplied(product, coverObject)
                    } else {
                        tool.emptyPathEvent.asMutableLiveData().value = Unit
                    }
                } else if (state is EditorState.ChoosingCover && tool.appliedProduct.value != product) {
                    tool.history.saveState()
                    val texture = EditorObjectTexture.ProductTexture(product)
                    val coverObject = state.editorObject.withTexture(texture, state.contentTransformation)
                    tool.addForegroundObject(coverObject)
                    // The same cover object goes to the drawing or the image path, depending on
                    // which choosing state is active.
                    when (state) {
                        is EditorState.ChoosingCover.ForDrawing -> tool.applyDrawingCover(coverObject)
                        is EditorState.ChoosingCover.ForExistingImage -> tool.applyImageCover(coverObject)
                    }
                    tool.appliedCategory.asMutableLiveData().value = tool.selectedCategory.value
                    tool.appliedProduct.asMutableLiveData().value = product
                    tool.onProductApplied(product, coverObject)
                }
            }
            1 -> {
                val currentState = target as EditorState
                val tool = argument as ProductEditorTool
                // Throws ClassCastException unless the state is Drawing, and then Drawing.Product.
                val path = (currentState as EditorState.Drawing).getNonEmptyPath()?.normalized()
                if (path != null) {
                    tool.history.saveState()
                    val editorObject = (currentState as EditorState.Drawing.Product).editorObject
                    val topZ = editorObject.getTopZ()
                    // Every cutout gets a fresh UUID, so applying the same path twice adds two
                    // separate objects.
                    val uuid = UUID.randomUUID()
                    tool.addEditorObject(editorObject.toProductCutout(path, uuid, topZ))
                } else {
                    tool.emptyPathEvent.asMutableLiveData().value = Unit
                }
            }
            2 -> {
                val controller = target as PostActionController
                @Suppress("UNCHECKED_CAST")
                val runWhenNoneRequirementRequired = argument as () -> Unit
                // Runs the block only on success. A failed requirement is ignored.
                controller.requestRequirement(
                    Requirement.Kind.NONE,
                    onFailure = {},
                    onSuccess = { runWhenNoneRequirementRequired() },
                )
            }
            3 -> {
                val fragment = target as Editor2DFragment
                val saveBlock = argument as ActionCallback
                // Runs in the fragment's lifecycle scope, so the save is cancelled if that
                // lifecycle is destroyed first.
                fragment.lifecycleScope.launch {
                    fragment.saveDesign(saveBlock)
                }
            }
            4 -> {
                val fragment = target as ProductDatabaseFragment
                val product = argument as ImageProduct
                // categoryName is null when the repository has no category for the product's
                // categoryId. The product is still added.
                val categoryName = fragment.categoriesViewModel.repository.getCategory(product.categoryId)?.name
                fragment.productsEditorViewModel.addProduct(product, categoryName)
            }
            5 -> {
                val fragment = target as ProductDetailFragment
                val binding = argument as ProductDetailBaseBinding
                // Throws NullPointerException if the binding has no product. Navigates back only
                // after the add call returns.
                fragment.productsEditorViewModel.addProduct(binding.product!!, fragment.categoryName)
                FragmentNavigation.from(fragment).navigateBack()
            }
            6 -> {
                val fragment = target as FavoriteEditorListFragment
                val product = argument as ImageProduct
                fragment.viewModel.onEvent(FavoriteEditorEvent.AddProduct(product))
            }
            else -> {
                val fragment = target as ProductCategoryHeaderFragment
                val product = argument as ImageProduct
                // Same as kind 4, but the fragment is the category header.
                val categoryName = fragment.categoriesViewModel.repository.getCategory(product.categoryId)?.name
                fragment.productsEditorViewModel.addProduct(product, categoryName)
            }
        }
    }

    constructor(currentState: EditorState, tool: ProductEditorTool) {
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

    constructor(tool: CoverEditorTool, product: CoverProduct) {
        kind = 0
        target = tool
        argument = product
    }

    constructor(controller: PostActionController, runWhenNoneRequirementRequired: () -> Unit) {
        kind = 2
        target = controller
        argument = runWhenNoneRequirementRequired
    }
}
