/*
 * Shows the product database's main list: a favorites row with a count and one row per image
 * product category, each category tinted from a rotating palette. ListAdapter diffs submitted
 * lists with diffCallback, matching rows by id and rebinding when the data objects differ.
 * getItemViewType gives 0 or 1 per item, onCreateViewHolder inflates the matching binding, and
 * onBindViewHolder casts the item back by holder type, so these three must stay in step.
 */
package app.product.images

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import com.talreza.android.base.model.ImageProductCategory
import com.talreza.android.product.ui.database.ProductDatabaseViewModel
import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel
import com.talreza.android.product.ui.navigation.ProductViewModel
import app.product.binding.FavoriteEditorListItemBindingBase
import app.product.binding.ProductCategoryBindingBase

class ProductMainCategoryAdapter(
    private val viewModel: ProductDatabaseViewModel,
    private val favoriteViewModel: FavoriteEditorListViewModel,
    private val productViewModel: ProductViewModel
) : ListAdapter<ProductMainCategoryAdapter.ProductMainCategoryItem, RecyclerView.ViewHolder>(diffCallback) {

    class FavoriteViewHolder(binding: FavoriteEditorListItemBindingBase) :
        BindingViewHolder<FavoriteEditorListItemBindingBase>(binding)

    class CategoryViewHolder(binding: ProductCategoryBindingBase) :
        BindingViewHolder<ProductCategoryBindingBase>(binding)

    /**
     * id feeds areItemsTheSame; the favorites row uses the fixed id -1 so it keeps its identity
     * while its count changes, and categories use their own id.
     */
    sealed class ProductMainCategoryItem(val id: Any) {

        /**
         * As a data class, a new count makes areContentsTheSame false and the row is rebound.
         */
        data class FavoriteItem(val countFavoriteList: Int) : ProductMainCategoryItem(-1)

        data class CategoryItem(val element: ImageProductCategory) :
            ProductMainCategoryItem(element.id)
    }

    /**
     * These numbers must match the cases in onCreateViewHolder, which throws for any other value.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is ProductMainCategoryItem.CategoryItem -> 1
        is ProductMainCategoryItem.FavoriteItem -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type decides which item subclass getItem is cast to, which holds only while
        // view types map one-to-one to item types.
        when (holder) {
            is FavoriteViewHolder -> holder.bindWith {
                val item = getItem(position) as ProductMainCategoryItem.FavoriteItem
                val count = item.countFavoriteList
                // A count of zero or less hides the title and clears its text.
                if (count > 0) {
                    titleText.text = count.toString()
                    titleText.visibility = View.VISIBLE
                } else {
                    titleText.text = ""
                    titleText.visibility = View.GONE
                }
                // Attached after the title is set, so the layout's bindings use the favorite list
                // view model.
                setViewModel(favoriteViewModel)
            }
            is CategoryViewHolder -> {
                // Offset by one so the first category after the favorites row gets the first
                // colour: position 1 uses colour 0, position 7 uses colour 6, and position 8 wraps
                // back to colour 0.
                val color = categoryColors[(position - 1) % categoryColors.size]
                holder.bindWith {
                    val item = getItem(position) as ProductMainCategoryItem.CategoryItem
                    category = item.element
                    // The qualified this picks the adapter's fields over same-named binding
                    // properties inside bindWith.
                    productDatabaseViewModel = this@ProductMainCategoryAdapter.viewModel
                    productViewModel = this@ProductMainCategoryAdapter.productViewModel
                    imageView.setBackgroundColor(color)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            0 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = FavoriteEditorListItemBindingBase.inflate(inflater, parent, false)
                FavoriteViewHolder(binding)
            }
            1 -> {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ProductCategoryBindingBase.inflate(inflater, parent, false)
                CategoryViewHolder(binding)
            }
            else -> throw IllegalStateException("Unknown viewType: ".plus(viewType))
        }

    companion object {
        /**
         * Seven opaque ARGB colours; the literals exceed Int's range and are Longs, so toInt keeps
         * the same bits as negative Ints.
         */
        private val categoryColors =
            listOf(0xFF6186FF.toInt(), 0xFFFFE0E4.toInt(), 0xFF43C1F3.toInt(), 0xFF2DEFAA.toInt(), 0xFFFCCC55.toInt(), 0xFFFDAF5E.toInt(), 0xFFFBAE8D.toInt())

        /**
         * Held in the companion, so one callback object serves every adapter instance.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<ProductMainCategoryItem>() {

            override fun areItemsTheSame(
                oldItem: ProductMainCategoryItem,
                newItem: ProductMainCategoryItem
            ): Boolean = oldItem.id == newItem.id

            // Uses data-class equality, comparing the count for favorites and the whole category
            // object for category rows.
            override fun areContentsTheSame(
                oldItem: ProductMainCategoryItem,
                newItem: ProductMainCategoryItem
            ): Boolean = oldItem == newItem
        }
    }
}
