/*
 * Wraps a data-binding object as a RecyclerView holder; bindWith applies assignments to it, then
 * flushes them at once.
 */
package app.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class BindingViewHolder<T : ViewDataBinding>(val binding: T) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindWith(block: T.() -> Unit) {
        // Manually execute the block.
        block.invoke(binding)
        binding.executePendingBindings()
    }
}
