/*
 * Shows editor layers as rows in a list that supports dragging, dropping and swiping. Each row is
 * inflated through createLayerViewHolder and bound to its LayerItem and the shared
 * EditorViewModel. One rule allows dragging, dropping onto a row and swiping: the layer must be
 * editable and must not be the background. Only editable rows expose their indicator as a drag
 * handle. LayerDiffCallback compares old and new lists when they are updated.
 */
package editor.layers

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeAdapter
import com.ernestoyaquello.dragdropswiperecyclerview.util.DragDropSwipeDiffCallback
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.impl.ui.EditorViewModel
import editor.binding.LayerItemBinding
import android.view.LayoutInflater

class LayerAdapter(private val viewModel: EditorViewModel) :
    DragDropSwipeAdapter<LayerItem, LayerAdapter.LayerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LayerViewHolder {
        return createLayerViewHolder(parent)
    }

    // Only editable layers other than the background can be moved or swiped
    override fun canBeDragged(item: LayerItem, viewHolder: LayerViewHolder, position: Int): Boolean {
        return item.editorObject !is BackgroundEditorObject && item.edit
    }

    override fun canBeDroppedOver(item: LayerItem, viewHolder: LayerViewHolder, position: Int): Boolean {
        // This keeps a moved layer from being dropped onto the background's slot or onto a
        // non-editable layer.
        return item.editorObject !is BackgroundEditorObject && item.edit
    }

    override fun canBeSwiped(item: LayerItem, viewHolder: LayerViewHolder, position: Int): Boolean {
        return item.editorObject !is BackgroundEditorObject && item.edit
    }

    // onCreateViewHolder inflates the row; a row view that already exists is bound here
    override fun getViewHolder(itemView: View): LayerViewHolder = LayerViewHolder(DataBindingUtil.bind(itemView)!!)

    override fun getViewToTouchToStartDraggingItem(
        item: LayerItem,
        viewHolder: LayerViewHolder,
        position: Int
    ): View? {
        // Non-editable rows return null, so no view on them starts a drag.
        if (item.edit) {
            return viewHolder.binding.indicator
        }
        return null
    }

    override fun onBindViewHolder(item: LayerItem, viewHolder: LayerViewHolder, position: Int) {
        viewHolder.binding.setItem(item)
        viewHolder.binding.setViewModel(viewModel)
        // Applies the bindings now rather than on the next frame, so a recycled row does not
        // briefly show its previous item.
        viewHolder.binding.executePendingBindings()
    }

    override fun createDiffUtil(
        oldList: List<LayerItem>,
        newList: List<LayerItem>
    ): DragDropSwipeDiffCallback<LayerItem> {
        return LayerDiffCallback(oldList, newList)
    }

    fun createLayerViewHolder(parent: ViewGroup): LayerViewHolder {
        val binding = LayerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LayerViewHolder(binding)
    }

    class LayerViewHolder(val binding: LayerItemBinding) : DragDropSwipeAdapter.ViewHolder(binding.root)

    class LayerDiffCallback(oldList: List<LayerItem>, newList: List<LayerItem>) :
        DragDropSwipeDiffCallback<LayerItem>(oldList, newList) {

        override fun isSameItem(oldItem: LayerItem, newItem: LayerItem): Boolean {
            // Matching uses the data class's equality on every field, so a layer whose selected or
            // edit flag changes counts as a new item.
            return oldItem == newItem
        }

        override fun isSameContent(oldItem: LayerItem, newItem: LayerItem): Boolean {
            // isSameItem already requires full equality, so items it matches cannot differ in
            // content.
            return true
        }
    }
}
