/*
 * Shows cover products in a RecyclerView, diffed by product id, binding each ProductItem together
 * with the shared EditorViewModel and the optional lifecycle owner. The row at the first position
 * is flagged as selected, and the remove-image view is clipped to its outline.
 */
package app.editor.cover

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import com.talreza.android.editor.impl.ui.EditorViewModel
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem
import editor.binding.CoverItemBinding2
import android.view.LayoutInflater

class EditorCoverProductAdapter(
    val viewModel: EditorViewModel,
    val lifecycleOwner: LifecycleOwner?
) : ListAdapter<Any, RecyclerView.ViewHolder>(ProductDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CoverItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ProductViewHolder).bindWith {
            // Selection depends on position alone, not on the item: whichever product is bound at
            // index 0 is marked selected.
            selected = (position == 0)
            product = getItem(position) as CoverItem.ProductItem
            viewModel = this@EditorCoverProductAdapter.viewModel
            lifecycleOwner = this@EditorCoverProductAdapter.lifecycleOwner
            // Clips the remove-image view's drawing to its outline shape, such as a rounded
            // background.
            removeImage.clipToOutline = true
        }
    }

    class ProductViewHolder(
        binding: CoverItemBinding2
    ) :
        BindingViewHolder<CoverItemBinding2>(binding)
}
