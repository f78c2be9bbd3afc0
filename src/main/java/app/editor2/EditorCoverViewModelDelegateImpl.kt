/*
 * Coordinates the cover picker in a 2D editor, building on several delegated interfaces. Category
 * and product lists are fetched from the product repository and cached in plain fields. They are
 * then published as LiveData item lists whose flags mark the current selection. Picking a product
 * is gated by runIfPaidProduct; its texture goes onto the cover object only while the state is
 * ChoosingCover. State changes are passed in through applyState, and the reset and clear paths
 * branch on currentState and record history and analytics.
 */
package app.editor2

import analytics2.AnalyticsHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObjectTexture
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.getNonEmptyPath
import com.talreza.android.editor.api.model.reportUnexpectedState
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem
import app.analytics.event.EditorEvent
import app.analytics.event.ToolEvent
import app.postaction.ActionCallback
import app.support.toAnalyticsObject
import app.support.withTexture
import editor.state.EditorHistory
import livedata.setIfChanged
import favorite.model.ProductActionHandler
import app.purchase.PurchaseRepository
import app.product.repository.ProductRepository
import app.viewmodel.ResultsSource
import catalog.TextResolver
import util.asMutableLiveData
import util.getSuccessOrNull

class EditorCoverViewModelDelegateImpl(
    private val tracker: EditorHistory,
    private val eventBus: AnalyticsHandler,
    private val productRepository: ProductRepository,
    private val productFilter: PurchaseRepository,
    private val textResolver: TextResolver,
    productDelegate: ProductActionHandler,
    editorDelegate: EditorStateSource,
    objectDelegate: ForegroundEditorObjects,
    stateDelegate: CoverEditor,
    uiDelegate: ResultsSource,
) : ProductActionHandler by productDelegate,
    EditorStateSource by editorDelegate,
    ForegroundEditorObjects by objectDelegate,
    CoverEditor by stateDelegate,
    CoverProductSource,
    ResultsSource by uiDelegate {

    /**
     * Post-action analytics come straight from the product delegate and are only re-exposed
     * through analyticsFlow.
     */
    private val postActionAnalyticsFlow: LiveData<PostActionAnalytics> = productDelegate.subscriptionAnalytics
    /**
     * The repository's status stream is converted to LiveData so it can be observed like the other
     * fields.
     */
    private val isBusy: LiveData<Boolean> = productFilter.observeStatus().asLiveData()

    private val isExpanded: LiveData<Boolean> = MutableLiveData<Boolean>()
    private val coverShown: LiveData<Boolean> = MutableLiveData<Boolean>()
    private val selectedCategory: LiveData<CoverProductCategory?> = MutableLiveData<CoverProductCategory?>()
    /**
     * Taken from the shared editor state store, so the value written in chooseExistingImage lands
     * in that store, not in a local copy.
     */
    private val defaultCategory: LiveData<CoverProductCategory?> = tracker.stateStore.previousSelectedCategory
    private val categoryItems: LiveData<List<CoverItem.CategoryItem>> =
        MutableLiveData<List<CoverItem.CategoryItem>>(emptyList())
    /**
     * Last fetched category list; categoryItems is rebuilt from it in loadCategorySelection.
     */
    private var categories: List<CoverProductCategory> = emptyList()
    /**
     * Also held by the shared state store, so the selected product can be read by anything else
     * using that store.
     */
    private val selectedProduct: LiveData<CoverProduct?> = tracker.stateStore.selectedCoverProduct
    private val productItems: LiveData<List<CoverItem.ProductItem>> =
        MutableLiveData<List<CoverItem.ProductItem>>(emptyList())
    /**
     * Last fetched products of one category; every productItems rebuild maps over this list.
     */
    private var products: List<CoverProduct> = emptyList()

    override fun categoryItemsFlow() = categoryItems
    override fun productItemsFlow() = productItems
    override fun selectedProductFlow() = selectedProduct
    override fun hasSelectionFlow() = coverShown
    override fun isPanelVisibleFlow() = isExpanded
    override fun selectedCategoryFlow() = selectedCategory
    override fun selectedCategoryStateFlow() = defaultCategory
    override fun isLoading() = isBusy
    override fun analyticsFlow() = postActionAnalyticsFlow

    /**
     * An item counts as selectable exactly when the purchase repository reports its product as
     * paid.
     */
    override fun isProductSelectable(item: CoverItem.ProductItem): Boolean =
        productFilter.isPaidProduct(item.product)

    companion object {
        // Builds a copy of the object carrying the product's texture, registers it as a foreground
        // object, then pushes the same textured object to updateCover.
        private fun applyProductTexture(
            source: EditorCoverViewModelDelegateImpl,
            product: CoverProduct,
            objectBase: CoverEditorObject,
            transformation: Transformation?
        ) {
            val editorObject = objectBase.withTexture(
                EditorObjectTexture.ProductTexture(product), transformation
            )
            source.addForegroundObject(editorObject)
            source.updateCover(editorObject)
        }
    }

    override fun applyState(editorStateBase: EditorState) {
        // ChoosingCover and Drawing.Cover show the cover; Drawing.Cover is matched before the
        // general Drawing branch, so only other drawing states map to false.
        coverShown.asMutableLiveData().setIfChanged(
            when (editorStateBase) {
                is EditorState.ChoosingCover, is EditorState.Drawing.Cover -> true
                is EditorState.Idle,
                is EditorState.Selected -> false
                is EditorState.Drawing -> false
            }
        )
        setCoverState(editorStateBase)
    }

    /**
     * Clears selection and both item lists before the suspending fetch, so observers do not keep
     * old entries while it runs.
     */
    override suspend fun waitForSave() {
        selectedCategory.asMutableLiveData().setIfChanged(null)
        categoryItems.asMutableLiveData().setIfChanged(emptyList())
        selectedProduct.asMutableLiveData().setIfChanged(null)
        productItems.asMutableLiveData().setIfChanged(emptyList())
        // Fetches at most 100 categories; a failed result becomes an empty list, which leaves
        // nothing selected.
        categories = productRepository.getCoverProductCategories(100).getSuccessOrNull().orEmpty()
        if (categories.isNotEmpty()) {
            // Only marks the first category as selected; its products are not loaded here.
            selectCategory(categories.first())
        }
    }

    /**
     * Products are fetched first so the rebuilt list can flag the product already held in
     * selectedProduct.
     */
    override suspend fun loadCategoryProducts(category: CoverProductCategory) {
        loadCoverProductsFromRepository(category)
        updateProductItems(selectedProduct.value)
    }

    private fun updateProductItems(product: CoverProduct?) {
        // Flags by equality; with products [A, B, C] and product B the flags are false, true,
        // false, and a null product flags none.
        productItems.asMutableLiveData().value = products.map {
            CoverItem.ProductItem(it, it == product)
        }
    }

    private suspend fun loadCoverProductsFromRepository(category: CoverProductCategory) {
        // Asks for up to 1000 products; on failure the list becomes empty and replaces the
        // previous category's products.
        products = productRepository
            .getCoverProducts(category, 1000)
            .getSuccessOrNull()
            .orEmpty()
    }

    override fun loadCategorySelection(category: CoverProductCategory?) {
        // Same flagging as updateProductItems, applied to the cached categories against the given
        // category.
        categoryItems.asMutableLiveData().value = categories.map {
            CoverItem.CategoryItem(it, it == category)
        }
    }

    private fun onProductApplied(product: CoverProduct, coverObject: CoverEditorObject) {
        updateProductItems(product)
        // Called without an argument, so the category flags are rebuilt from whatever default the
        // interface declares.
        loadCategorySelection()
        refresh()
        // Sends a Previewed event for the change-product canvas tool, labelled with the resolved
        // category name.
        eventBus.trackEvent(
            ToolEvent.Previewed(
                ToolEvent.ToolAction.Texture(
                    coverObject.toAnalyticsObject(
                        textResolver.getCategoryName(coverObject)
                    ),
                    canvasTool = ToolEvent.ToolAction.CanvasTool.ChangeProduct
                ),
                ToolEvent.Dimension.TWO_D
            )
        )
    }

    override suspend fun chooseExistingImage(image: EditorState.ChoosingCover.ForExistingImage) {
        val productTexture = image.editorObject.texture
        // Only product textures carry the category and product ids needed below; any other texture
        // leaves the lists untouched.
        if (productTexture !is EditorObjectTexture.ProductTexture) {
            return
        }
        // Clears the stored previous category before the category of the existing image is
        // selected.
        defaultCategory.asMutableLiveData().value = null
        val categoryId = productTexture.product.categoryId
        if (categoryId != null) {
            // The category is looked up among the cached categories only; if it is absent,
            // products and category items stay as they were.
            val category = categories.find { it.id == categoryId }
            if (category != null) {
                selectedCategory.asMutableLiveData().value = category
                loadCoverProductsFromRepository(category)
                loadCategorySelection(category)
            }
        }
        val productId = productTexture.product.id
        // Matched by id within the current products, so a product outside that list gives null and
        // clears the selection.
        val selectedProduct = products.find { it.id == productId }
        this.selectedProduct.asMutableLiveData().value = selectedProduct
        updateProductItems(selectedProduct)
    }

    override fun selectCategory(category: CoverProductCategory) {
        // Repeated selection of the same category skips the list rebuild; products are loaded
        // separately through loadCategoryProducts.
        if (selectedCategory.value != category) {
            selectedCategory.asMutableLiveData().value = category
            loadCategorySelection()
        }
    }

    override fun selectProduct(product: CoverProduct) {
        // The callback runs only if runIfPaidProduct lets this product through, so a blocked
        // product changes nothing.
        runIfPaidProduct(
            product,
            ActionCallback {
                selectedProduct.asMutableLiveData().value = product
                val editorStateBase = currentState
                // Outside ChoosingCover the product is only remembered and highlighted; no texture
                // is applied and no event is sent.
                if (editorStateBase is EditorState.ChoosingCover) {
                    applyProductTexture(this, product, editorStateBase.editorObject, null)
                    onProductApplied(product, editorStateBase.editorObject)
                } else {
                    updateProductItems(product)
                }
            }
        )
    }

    override fun clearDrawing() {
        // Toggles the panel; an unset value counts as collapsed, so the first call expands it
        // (null gives true, true gives false).
        val expanded = isExpanded.value?.not() ?: true
        isExpanded.asMutableLiveData().setIfChanged(expanded)
    }

    override fun deselect() {
        val editorStateBase = currentState
        // Only a cover being drawn is finalised; other states are left untouched.
        if (editorStateBase is EditorState.Drawing.Cover) {
            val product = selectedProduct.value
            if (product == null) {
                // Without a chosen product the drawn object is handed to updateCover as it is,
                // without a texture.
                updateCover(editorStateBase.editorObject)
            } else {
                applyProductTexture(this, product, editorStateBase.editorObject, null)
                updateProductItems(product)
            }
        }
    }

    override fun resetSelection() {
        val editorStateBase = currentState
        if (editorStateBase is EditorState.Drawing.Cover) {
            val nonEmptyPath = editorStateBase.getNonEmptyPath()
            // A cover with no drawn path fires the reset event; one with a path fires undo
            // instead.
            if (nonEmptyPath == null) {
                resetEvent2.asMutableLiveData().value = Unit
            } else {
                undoEvent.asMutableLiveData().value = Unit
            }
        } else if (editorStateBase is EditorState.ChoosingCover) {
            val editorObject = editorStateBase.editorObject
            // An untextured object is undone; a textured one is kept, a new history entry is
            // recorded and the object is selected.
            if (editorObject.texture == null) {
                undoEvent.asMutableLiveData().value = Unit
            } else {
                tracker.recordNewEdit()
                enterCoverMode()
                selectObject(editorObject)
                val editorObject2 = editorObject.toAnalyticsObject(
                    textResolver.getCategoryName(editorObject)
                )
                eventBus.trackEvent(
                    EditorEvent.EditorChanged(
                        editorObject2,
                        EditorEvent.EditorDimension.TWO_D
                    )
                )
                // Logged as a cancelled texture action with result DONE, following the
                // EditorChanged event.
                eventBus.trackEvent(
                    ToolEvent.Cancelled(
                        ToolEvent.ToolAction.Texture(
                            editorObject2,
                            ToolEvent.ToolAction.TextureResult.DONE
                        ),
                        ToolEvent.Dimension.TWO_D
                    )
                )
            }
        } else {
            // Any state other than the two cover states is reported through the analytics handler.
            editorStateBase.reportUnexpectedState(eventBus)
        }
    }

    override fun clearSelection() {
        // currentState is read only after enterCoverMode runs, so the branches below see whatever
        // state that call leaves.
        enterCoverMode()
        val editorStateBase = currentState
        if (editorStateBase is EditorState.Drawing.Cover) {
            tracker.recordNewEdit()
            val nonEmptyPath = editorStateBase.getNonEmptyPath()
            val editorObject = editorStateBase.editorObject
            val texture = editorObject.texture
            // A missing path or a missing texture both drop the object from the foreground and
            // reset drawing. Only a drawn, textured cover goes through selectObject.
            if (nonEmptyPath == null || texture == null) {
                removeForegroundObject(editorObject)
                this.resetDrawing()
            } else {
                selectObject(editorObject)
            }
            // Both outcomes of the drawing branch log the same CANCELED texture event.
            eventBus.trackEvent(
                ToolEvent.Cancelled(
                    ToolEvent.ToolAction.Texture(
                        editorObject.toAnalyticsObject(
                            textResolver.getCategoryName(editorObject)
                        ), ToolEvent.ToolAction.TextureResult.CANCELED
                    ), ToolEvent.Dimension.TWO_D
                )
            )
        } else if (editorStateBase is EditorState.ChoosingCover) {
            tracker.recordNewEdit()
            val editorObject = editorStateBase.editorObject
            // While choosing, only the texture decides: an untextured object is removed and
            // drawing reset, a textured one stays selected.
            if (editorObject.texture == null) {
                removeForegroundObject(editorObject)
                this.resetDrawing()
            } else {
                selectObject(editorObject)
            }
            eventBus.trackEvent(
                ToolEvent.Cancelled(
                    ToolEvent.ToolAction.Texture(
                        editorObject.toAnalyticsObject(
                            textResolver.getCategoryName(editorObject)
                        ), ToolEvent.ToolAction.TextureResult.CANCELED
                    ), ToolEvent.Dimension.TWO_D
                )
            )
        } else {
            // As in resetSelection, unexpected states are reported instead of being changed.
            editorStateBase.reportUnexpectedState(eventBus)
        }
    }
}
