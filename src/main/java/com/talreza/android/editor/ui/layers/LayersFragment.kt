/*
 * Shows the editor's layers as a vertical drag-and-swipe list backed by the shared editor view
 * model. Swipes and drops are turned into updateLayer and moveLayer calls, so the view model owns
 * every layer change. Opening the screen is tracked, and any dialog window is made transparent.
 */
package com.talreza.android.editor.ui.layers

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import com.talreza.android.editor.ui.EditorViewModel
import databinding.FragmentLayersBinding
import events.Event
import layers.LayerItem
import layers.LayersAdapter
import tracking.EventTracker

class LayersFragment : Hilt_LayersFragment() {

    /**
     * Activity-scoped, so it is the same instance the editor activity and the tooltips screen use.
     */
    val editorViewModel: EditorViewModel by activityViewModels()

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        FragmentLayersBinding.inflate(inflater, container, false).run {
            // Tracked each time the view is created, not once per fragment.
            EventTracker.track(Event.Opened(Event.Screen.Layers))
            lifecycleOwner = this@LayersFragment.E()
            viewModel = editorViewModel
            layersList.adapter = LayersAdapter(editorViewModel)
            // Dragging is vertical, matching the list direction.
            layersList.orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
            layersList.s0(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
            layersList.swipeListener = object : OnItemSwipeListener<LayerItem> {
                // A swipe hands the item to updateLayer instead of deleting it here.
                override fun onItemSwiped(position: Int, direction: OnItemSwipeListener.SwipeDirection, item: LayerItem): Boolean {
                    editorViewModel.updateLayer(item)
                    return false
                }
            }
            layersList.dragListener = object : OnItemDragListener<LayerItem> {
                override fun a(previousPosition: Int, newPosition: Int, item: LayerItem) {
                    // Layers are only reordered on drop
                }

                // Passes the dragged item with its start and end positions to moveLayer.
                override fun b(fromPosition: Int, toPosition: Int, item: LayerItem) {
                    editorViewModel.moveLayer(item, fromPosition, toPosition)
                }
            }

            return root
        }
    }

    override fun a0() {
        super.a0()
        // If there is no dialog or it has no window, the safe calls skip this step.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    companion object {
        const val defaultIndex = 0
    }
}
