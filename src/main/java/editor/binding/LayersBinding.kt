/*
 * Binds the layers panel to the editor view model: a title, a cancel and a confirm button whose
 * visibility follows reorder mode, and a drag-drop list of layer items. It observes two LiveData
 * sources, the layer list at local id 0 and the reorder flag at id 1. Their changes, the view
 * model setter and invalidateAll each OR a bit into dirtyFlags and request a rebind.
 * executeBindings takes and clears the bits, re-reads only the affected LiveData and updates the
 * matching views. New layer lists reach the adapter through a DiffUtil pass, not a full reload.
 */
package editor.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.google.android.material.button.MaterialButton
import com.talreza.android.R
import com.talreza.android.editor.impl.ui.EditorViewModel
import editor.layers.LayerItem
import editor.layers.LayerAdapter
import app.support2.AppUtil
import editor.binding.listeners.BindingClickListener

/**
 * The 2 passed up matches the two local field ids in onFieldChange; slot 5 is the buttons
 * container mapped through sViewsWithIds.
 */
open class LayersBinding private constructor(component: DataBindingComponent?, root: View, bindings: Array<Any?>) :
    ProductPickerBinding(component, root, 2, bindings[5] as LinearLayout, bindings[1] as MaterialButton, bindings[2] as MaterialButton, bindings[3] as AppCompatTextView, bindings[4] as DragDropSwipeRecyclerView),
    BindingClickListener.ClickCallback {
    // --- fields
    private var dirtyFlags: Long = -1
    /**
     * Source id 2; executeBindings puts it on the confirm button, and onClick calls onEditFinished
     * for it.
     */
    private val reorderClickListener: View.OnClickListener
    /**
     * Source id 1; executeBindings puts it on the cancel button, and onClick calls onEditStarted
     * for it.
     */
    private val addClickListener: View.OnClickListener

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return dirtyFlags != 0L
        }
    }

    public override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8
        }
        requestRebind()
    }

    /**
     * Id 0 is the layer list and id 1 the reorder flag, the same slots used in
     * updateLiveDataRegistration.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            0 -> onChangeViewModelLayers(
                obj as LiveData<List<LayerItem>>?,
                fieldId
            )
            1 -> onChangeViewModelReorderMode(
                obj as LiveData<Boolean?>?,
                fieldId
            )
            else -> false
        }
    }

    private fun onChangeViewModelLayers(liveData: LiveData<List<LayerItem>>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
            }
            true
        } else {
            false
        }
    }

    private fun onChangeViewModelReorderMode(liveData: LiveData<Boolean?>?, fieldId: Int): Boolean {
        return if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
            }
            true
        } else {
            false
        }
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Only variable id 24 is accepted; any other id is rejected with false.
        if (variableId != 24) return false
        setViewModel(variable as EditorViewModel?)
        return true
    }

    public override fun setViewModel(viewModel: EditorViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        notifyPropertyChanged(24)
        requestRebind()
    }

    final override fun onClick(sourceId: Int, callbackArg: View) {
        // Both callbacks do nothing while no view model is set.
        when (sourceId) {
            1 -> {
                val vm = viewModel
                if (vm != null) {
                    vm.onEditStarted()
                }
            }
            2 -> {
                val vm = viewModel
                if (vm != null) {
                    vm.onEditFinished()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Example: a reorder-flag change alone gives 0x2, which matches the 0xe checks but not 0xd, so
     * the title and buttons update while the list is left alone.
     */
    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = this.dirtyFlags
            this.dirtyFlags = 0
        }
        val viewModel = viewModel
        var notReorderMode = false
        var reorderMode = false
        var layersTitle: String? = null
        var layers: List<LayerItem>? = null
        if (dirtyFlags and 0xfL != 0L) {
            // 0xd is layer list, view model or invalidation; the layer list is re-read only for
            // these.
            if (dirtyFlags and 0xdL != 0L) {
                val layersData = if (viewModel != null) viewModel.getObjectsState() else null
                updateLiveDataRegistration(0, layersData)
                layers = if (layersData != null) layersData.value else null
            }
            // 0xe is reorder flag, view model or invalidation.
            if (dirtyFlags and 0xeL != 0L) {
                val reorderModeData = if (viewModel != null) viewModel.getSelectionState() else null
                updateLiveDataRegistration(1, reorderModeData)
                // With no view model or a null flag, reorderMode is false, so the cancel button
                // shows, the confirm button hides and the plain layers title is used.
                reorderMode = ViewDataBinding.safeUnbox(if (reorderModeData != null) reorderModeData.value else null)
                // Marks in the local copy of the flags whether reorder mode is on (0x20) or off
                // (0x10); the view updates below test only the low four bits.
                if (dirtyFlags and 0xeL != 0L) {
                    dirtyFlags = if (reorderMode) {
                        dirtyFlags or 0x20L
                    } else {
                        dirtyFlags or 0x10L
                    }
                }
                layersTitle = titleText.resources.getString(
                    if (reorderMode) R.string.editor_layers_reorder else R.string.editor_layers
                )
                notReorderMode = ViewDataBinding.safeUnbox(!reorderMode)
            }
        }
        if (dirtyFlags and 0xeL != 0L) {
            AppUtil.setVisibleOrGone(cancelButton, notReorderMode)
            AppUtil.setVisibleOrGone(confirmButton, reorderMode)
            TextViewBindingAdapter.setText(titleText, layersTitle)
        }
        // Button listeners are attached only on full invalidation.
        if (dirtyFlags and 0x8L != 0L) {
            cancelButton.setOnClickListener(addClickListener)
            confirmButton.setOnClickListener(reorderClickListener)
        }
        if (dirtyFlags and 0xdL != 0L) {
            val recyclerView: RecyclerView = productList
            // A null list, as when there is no view model or no value yet, leaves the adapter as
            // it is.
            if (layers != null) {
                // The list must already have a LayerAdapter attached; the cast fails on any other
                // adapter or on none.
                val adapter = recyclerView.adapter as LayerAdapter
                // The callback is built from the adapter's current list before that list is
                // replaced, so the diff compares old against new; the adapter then keeps its own
                // mutable copy of layers.
                val diff = LayerAdapter.LayerDiffCallback(adapter.items, layers)
                adapter.items = layers.toMutableList()
                // The diff is computed on the calling thread and sent to the adapter as separate
                // insert, remove, move and change notifications.
                DiffUtil.calculateDiff(diff).dispatchUpdatesTo(AdapterListUpdateCallback(adapter))
            }
        }
    }

    companion object {
        /**
         * Maps views that have an id but no binding expression to their slots; the buttons
         * container goes to slot 5.
         */
        private val sViewsWithIds: SparseIntArray
        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.buttons, 5)
        }
    }

    /**
     * Six slots: root at 0, the bound views at 1 to 4 and the buttons container at 5.
     */
    constructor(component: DataBindingComponent?, root: View) : this(
        component,
        root,
        ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds)
    )

    /**
     * invalidateAll sets 0x8 and schedules the first full bind, which also wires the button
     * listeners.
     */
    init {
        cancelButton.setTag(null)
        confirmButton.setTag(null)
        titleText.setTag(null)
        productList.setTag(null)
        val aroot = bindings[0] as RelativeLayout
        aroot.setTag(null)
        root.setTag(R.id.dataBinding, this)
        reorderClickListener = BindingClickListener(this, 2)
        addClickListener = BindingClickListener(this, 1)
        invalidateAll()
    }
}
