/*
 * Lets RecyclerView's DiffUtil pair old and new design list items by id, then compare their
 * contents by equality.
 */
package app.design

import androidx.recyclerview.widget.DiffUtil

class DesignDiffCallback : DiffUtil.ItemCallback<DesignListItem>() {
    override fun areItemsTheSame(oldItem: DesignListItem, newItem: DesignListItem) =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: DesignListItem, newItem: DesignListItem) =
        oldItem == newItem
}
