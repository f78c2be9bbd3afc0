/*
 * Shows cover categories in a RecyclerView, binding each CategoryItem, the shared EditorViewModel
 * and the optional lifecycle owner into an inflated item binding. The list is diffed in category
 * mode, so every submitted item must be a CoverItem.CategoryItem.
 */
package app.editor.cover

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.BindingViewHolder
import com.talreza.android.editor.impl.ui.EditorViewModel
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem
import editor.binding.CoverItemBaseBinding
import android.view.LayoutInflater

class EditorCoverCategoryAdapter(
    val viewModel: EditorViewModel,
    val lifecycleOwner: LifecycleOwner?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(CategoryDiffCallback(0)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated without attaching to the parent; RecyclerView attaches the row view itself.
        val binding = CoverItemBaseBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CategoryViewHolder).bindWith {
            category = getItem(position) as CoverItem.CategoryItem
            viewModel = this@EditorCoverCategoryAdapter.viewModel
            lifecycleOwner = this@EditorCoverCategoryAdapter.lifecycleOwner
        }
    }

    class CategoryViewHolder(
        binding: CoverItemBaseBinding
    ) :
        BindingViewHolder<CoverItemBaseBinding>(binding)
}
