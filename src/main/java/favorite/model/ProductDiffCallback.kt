/*
 * Diffs MyProduct rows for a RecyclerView: rows are the same when their ids match, and unchanged
 * only when the old and new objects are equal.
 */
package favorite.model

import androidx.recyclerview.widget.DiffUtil
import com.talreza.android.base.model.MyProduct

class ProductDiffCallback : DiffUtil.ItemCallback<MyProduct>() {
    override fun areItemsTheSame(oldItem: MyProduct, newItem: MyProduct): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: MyProduct, newItem: MyProduct): Boolean = oldItem == newItem
}
