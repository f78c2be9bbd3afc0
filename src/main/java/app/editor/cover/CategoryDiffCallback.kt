/*
 * Lets one DiffUtil callback serve two kinds of list, switching its identity and equality rules on
 * the kind fixed at construction.
 */
package app.editor.cover

import androidx.recyclerview.widget.DiffUtil
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem
import subscription.viewmodel.jobs.SubscriptionItem

// kind 0 compares cover categories, any other value compares subscription items.
class CategoryDiffCallback(val kind: Int) : DiffUtil.ItemCallback<Any>() {

    /**
     * Content sameness uses the item classes' equals.
     */
    override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            0 -> (oldItem as CoverItem.CategoryItem) == (newItem as CoverItem.CategoryItem)
            else -> (oldItem as SubscriptionItem) == (newItem as SubscriptionItem)
        }
    }

    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        return when (kind) {
            // Categories count as the same item by id, subscription items by label; an item of the
            // wrong type for the kind throws ClassCastException.
            0 -> (oldItem as CoverItem.CategoryItem).id == (newItem as CoverItem.CategoryItem).id
            else -> (oldItem as SubscriptionItem).label == (newItem as SubscriptionItem).label
        }
    }
}
