/*
 * Diffs cover product lists: entries are the same item when their ids match and unchanged when
 * equals holds; non-product items throw ClassCastException.
 */
package app.editor.cover

import androidx.recyclerview.widget.DiffUtil
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem

class ProductDiffCallback : DiffUtil.ItemCallback<Any>() {

    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CoverItem.ProductItem) == (newItem as CoverItem.ProductItem)
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return (oldItem as CoverItem.ProductItem).id == (newItem as CoverItem.ProductItem).id
    }
}
