/*
 * Tells a RecyclerView diff which category header rows are the same row, matched by category, and
 * whether that row changed, judged by full equality.
 */
package favorite.model

import androidx.recyclerview.widget.DiffUtil
import com.talreza.android.product.data.local.model.ImageCategoryHeaderNode

class CategoryHeaderDiffCallback : DiffUtil.ItemCallback<ImageCategoryHeaderNode>() {
    override fun areItemsTheSame(
        oldItem: ImageCategoryHeaderNode,
        newItem: ImageCategoryHeaderNode,
    ): Boolean = oldItem.category == newItem.category
    override fun areContentsTheSame(
        oldItem: ImageCategoryHeaderNode,
        newItem: ImageCategoryHeaderNode,
    ): Boolean = oldItem == newItem
}
