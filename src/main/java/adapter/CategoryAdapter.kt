/*
 * A RecyclerView adapter that shows one row per category item. setData swaps in a new list, and
 * each bound row shows the category's name and a thumbnail that Glide loads from its thumbUrl.
 */
package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import app.ui.binding.CategoryItemBinding
import categorylist.CategoryListItem
import product.creation.ProductCreationAction

/**
 * Rows of the category picker; a click sends the row's category as [ProductCreationAction.ClickOnCategoryItem].
 */
class CategoryAdapter(
    private val onClick: (ProductCreationAction) -> Unit
) : RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Starts empty, so until setData is called getItemCount returns 0 and no row is bound.
     */
    private var items: List<CategoryListItem.Row.CategoryItem> = emptyList()

    fun setData(list: List<CategoryListItem.Row.CategoryItem>) {
        items = list
        // Every row is redrawn with no diff, so any replacement, even an identical list, rebinds
        // all rows and restarts their thumbnail loads.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(CategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = items[position].category
        holder.binding.categoryName.text = category.name
        Glide.with(holder.binding.thumbnail).load(category.thumbUrl).into(holder.binding.thumbnail)
        // The listener is set again on every bind, so a recycled row sends the category it shows
        // now, not the one it showed before.
        holder.binding.root.setOnClickListener { onClick(ProductCreationAction.ClickOnCategoryItem(category)) }
    }

    class ViewHolder(val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
}
