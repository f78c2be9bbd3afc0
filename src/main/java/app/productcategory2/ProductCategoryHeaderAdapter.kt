/*
 * Adapts ImageCategoryHeaderNode items into rows, each showing a category with a horizontal list
 * of its products. The SavingStateAdapter base diffs items and keeps savedStates and
 * visibleScrollableViews. On each bind the row restores its inner list's scroll state, keyed by
 * category, before its data is bound.
 */
package app.productcategory2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import app.binding.ClickListener
import favorite.model.CategoryHeaderDiffCallback
import app.product.binding.ProductCategoryPickerBindingBase
import app.recyclerview.state.SavedStateHolder
import app.recyclerview.state.SavingStateAdapter
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView
import com.talreza.android.product.data.local.model.ImageCategoryHeaderNode
import com.talreza.android.product.ui.navigation.ProductViewModel
import java.lang.ref.WeakReference

class ProductCategoryHeaderAdapter(
    private val productViewModel: ProductViewModel,
    private val categoryListener: ClickListener<ImageProductCategory>?
) : SavingStateAdapter<ImageCategoryHeaderNode, ProductCategoryHeaderAdapter.HeaderViewHolder>(CategoryHeaderDiffCallback()) {

    /**
     * Holds the holder created most recently, overwritten on every onCreateViewHolder call; it
     * need not be bound or visible.
     */
    @JvmField
    var currentHolder: HeaderViewHolder? = null

    /**
     * A single pool shared by every row's inner product list, so product item views can be reused
     * across categories.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    override fun onBindViewHolder(holder: HeaderViewHolder, position: Int) {
        // This must be set before the state lookup below, because holder.id reads categoryKey.
        // Without it, a recycled holder would restore the previous category's scroll position.
        holder.categoryKey = getItem(position).category.id
        // With saved state for this category, the inner list resumes where it was. Otherwise it
        // scrolls to 0, so a recycled row does not keep another category's offset. If there is no
        // layout manager, this step is skipped.
        holder.layoutManagerState?.also { lm ->
            savedStates[holder.id]?.also {
                lm.onRestoreInstanceState(it)
            } ?: run {
                lm.scrollToPosition(0)
            }
        }

        // Keyed by the holder's hashCode, so rebinding the same holder replaces its entry. The
        // WeakReference does not keep the holder alive.
        visibleScrollableViews[holder.hashCode()] = ViewHolderRef(holder.id, WeakReference(holder))

        val item = getItem(position)
        holder.bindWith {
            category = item.category
            imageProducts = item.products
            categoryHolder = categoryListener
            productViewModel = this@ProductCategoryHeaderAdapter.productViewModel
            headerView.productHorizontalList.setRecycledViewPool(recycledViewPool)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        currentHolder = HeaderViewHolder(
            ProductCategoryPickerBindingBase.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
        return currentHolder!!
    }

    class HeaderViewHolder(binding: ProductCategoryPickerBindingBase) : BindingViewHolder<ProductCategoryPickerBindingBase>(binding), SavedStateHolder {

        @JvmField
        val recyclerView: OrientationAwareRecyclerView = binding.headerView.productHorizontalList

        /**
         * Returns the inner list's live layout manager, not a saved snapshot; the adapter uses it
         * to restore and to scroll.
         */
        override val layoutManagerState: RecyclerView.LayoutManager?
            get() = binding.headerView.productHorizontalList.layoutManager

        /**
         * Key of the category currently bound to this row.
         */
        @JvmField
        var categoryKey: String? = null

        /**
         * Saved states are keyed by the bound category, falling back to the inner list's view id.
         */
        override val id: String
            get() = categoryKey ?: binding.headerView.productHorizontalList.id.toString()
    }
}
