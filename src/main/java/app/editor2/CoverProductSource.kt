/*
 * Declares the contract for cover products, with no implementation. Categories, products, the
 * current selection, panel visibility, loading state and analytics are exposed as LiveData, and
 * category products are loaded and a save is awaited through suspend calls.
 */
package app.editor2

import androidx.lifecycle.LiveData
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.CoverProductCategory
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem

interface CoverProductSource {
    fun categoryItemsFlow(): LiveData<List<CoverItem.CategoryItem>>
    fun selectCategory(category: CoverProductCategory)
    suspend fun loadCategoryProducts(category: CoverProductCategory)
    fun isProductSelectable(item: CoverItem.ProductItem): Boolean
    fun productItemsFlow(): LiveData<List<CoverItem.ProductItem>>
    fun clearSelection()
    fun selectProduct(product: CoverProduct)
    fun selectedProductFlow(): LiveData<CoverProduct?>
    fun hasSelectionFlow(): LiveData<Boolean>
    fun resetSelection()
    fun isPanelVisibleFlow(): LiveData<Boolean>
    fun selectedCategoryFlow(): LiveData<CoverProductCategory?>
    /**
     * The default is evaluated on each call, so it reads whatever category selectedCategoryFlow()
     * holds at that moment, which is null when no value has been set.
     */
    fun loadCategorySelection(category: CoverProductCategory? = selectedCategoryFlow().value)
    fun applyState(state: EditorState)
    fun deselect()
    suspend fun chooseExistingImage(image: EditorState.ChoosingCover.ForExistingImage)
    suspend fun waitForSave()
    fun selectedCategoryStateFlow(): LiveData<CoverProductCategory?>
    fun clearDrawing()
    fun isLoading(): LiveData<Boolean>
    fun analyticsFlow(): LiveData<PostActionAnalytics>
}
