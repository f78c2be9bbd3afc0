/*
 * Shows tutorial entries in a RecyclerView, inflating ItemTitleBinding for each row. On bind, the
 * row's binding receives the TutorialItem at that position and the click listener passed to the
 * constructor. Updates are diffed by plain data-class equality.
 */
package tutorial.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import app.binding.ClickListener
import editor.binding.ItemTitleBinding

class TutorialAdapter(val items: ClickListener<String>) :
    ListAdapter<TutorialItem, RecyclerView.ViewHolder>(TutorialItemDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds only TutorialViewHolder, whatever the
        // view type.
        holder as TutorialViewHolder
        holder.bindWith {
            setItem(getItem(position))
            // The same listener instance is handed to every row.
            setTitle(items)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return TutorialViewHolder(
            ItemTitleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ),
        )
    }

    class TutorialItemDiffCallback : DiffUtil.ItemCallback<TutorialItem>() {
        override fun areItemsTheSame(oldItem: TutorialItem, newItem: TutorialItem): Boolean {
            // Identity is full equality of the data class, so any changed field makes the item
            // count as removed and re-added.
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: TutorialItem, newItem: TutorialItem): Boolean {
            // Returning true is consistent only because items already match on every field by the
            // time this is asked.
            return true
        }

    }

    class TutorialViewHolder(binding: ItemTitleBinding) :
        BindingViewHolder<ItemTitleBinding>(binding)

}
