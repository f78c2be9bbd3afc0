/*
 * Shows subscription rows in a RecyclerView. getItemViewType maps Header to 0, Description to 1
 * and any other item to 2. onCreateViewHolder inflates the binding for that number, and
 * onBindViewHolder puts the row into the binding. Only plan rows also get the click listener. Any
 * change to the numbering must be made in both methods.
 */
package subscription.viewmodel.jobs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import app.binding.ClickListener
import app.editor.cover.CategoryDiffCallback
import binding.PlanDescriptionBinding
import binding.PlanItemBinding
import binding.PlanTitleBinding
import subscription.viewmodel.jobs.SubscriptionItem.Description
import subscription.viewmodel.jobs.SubscriptionItem.Header
import subscription.viewmodel.jobs.SubscriptionItem.Plan

class SubscriptionItemAdapter(
    private val planClickListener: ClickListener<Plan>
) : ListAdapter<SubscriptionItem, RecyclerView.ViewHolder>(
    CategoryDiffCallback(1) as DiffUtil.ItemCallback<SubscriptionItem>
) {

    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is Header -> 0
            is Description -> 1
            else -> 2
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The branch is chosen by holder class, and onCreateViewHolder picked that class from the
        // same row's view type, so each cast matches the item.
        when (holder) {
            is HeaderViewHolder -> holder.bindWith { item = getItem(position) as Header }
            is DescriptionViewHolder -> holder.bindWith { item = getItem(position) as Description }
            is PlanViewHolder -> holder.bindWith {
                item = getItem(position) as Plan
                selectionHandler = planClickListener
            }
        }
    }

    /**
     * Bindings are inflated with attachToParent false, so RecyclerView attaches the row view
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                PlanTitleBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            1 -> DescriptionViewHolder(
                PlanDescriptionBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> PlanViewHolder(
                PlanItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }
    }

    /**
     * These holders only fix the binding type, which lets onBindViewHolder tell the three row
     * kinds apart.
     */
    class HeaderViewHolder(binding: PlanTitleBinding) :
        BindingViewHolder<PlanTitleBinding>(binding)

    class DescriptionViewHolder(binding: PlanDescriptionBinding) :
        BindingViewHolder<PlanDescriptionBinding>(binding)

    class PlanViewHolder(binding: PlanItemBinding) :
        BindingViewHolder<PlanItemBinding>(binding)
}
