/*
 * Shows the editor's layers in a drag-and-drop list backed by the activity-scoped EditorViewModel.
 * Swipes and drops are not applied to the list here but passed to that view model. On view
 * creation it logs a navigation event, binds the layout to the view lifecycle, and sets the list
 * to vertical dragging with right swipes turned off. When shown as a dialog, its window gets a
 * transparent background, and dismissing it tells the view model that editing is finished.
 */
package com.talreza.android.editor.impl.ui.layers

import analytics2.AnalyticsHandler
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.ernestoyaquello.dragdropswiperecyclerview.DragDropSwipeRecyclerView
import com.talreza.android.editor.impl.ui.EditorViewModel
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemDragListener
import com.ernestoyaquello.dragdropswiperecyclerview.listener.OnItemSwipeListener
import dagger.hilt.android.AndroidEntryPoint
import editor.binding.ProductPickerBinding
import app.analytics.event.NavigationEvent
import javax.inject.Inject
import editor.layers.LayerAdapter
import editor.layers.LayerItem

@AndroidEntryPoint
class LayersFragment : Hilt_LayersFragment() {

    @Inject
    lateinit var metric: AnalyticsHandler

    private val editorViewModel by activityViewModels<EditorViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ProductPickerBinding.inflate(inflater, container, false)
            .apply { metric.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.DesignLayerListDestination)) }
            .run {
                // Bound LiveData follows the view's lifecycle, not the fragment's, so updates stop
                // once the view is destroyed even while the fragment lives on.
                lifecycleOwner = viewLifecycleOwner
                setViewModel(editorViewModel)
                productList.adapter = LayerAdapter(editorViewModel)
                productList.orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
                // With right swipes turned off, only leftward swipes reach the swipe listener
                // below.
                productList.disableSwipeDirection(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
                // A swipe removes the layer through the view model rather than from the adapter
                // directly. The callback always returns false.
                productList.swipeListener = object : OnItemSwipeListener<LayerItem> {
                    override fun onItemSwiped(
                        position: Int,
                        direction: OnItemSwipeListener.SwipeDirection,
                        item: LayerItem
                    ): Boolean {

                        item.run {
                            editorViewModel.onObjectChanged(this)
                        }

                        return false
                    }
                }
                productList.dragListener = object : OnItemDragListener<LayerItem> {
                    // Only the final drop reaches the view model, with the start and end indexes.
                    // Dragging a layer from index 0 to index 2 calls onObjectResized(item, 0, 2),
                    // and the intermediate onItemDragged steps are ignored.
                    override fun onItemDropped(initialPosition: Int, finalPosition: Int, item: LayerItem) =
                        item.let { editorViewModel.onObjectResized(it, initialPosition, finalPosition) }
                    override fun onItemDragged(previousPosition: Int, newPosition: Int, item: LayerItem) = Unit
                }
                // run returns the binding itself, so binding holds the fully configured instance
                // whose root is returned.
                this
            }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // dialog is null unless the fragment is shown as a dialog, and the window may also be
        // null; in either case the background is left unchanged.
        dialog?.window?.run { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The layer list leaves edit mode before the base class handles the dismissal.
        editorViewModel.onEditFinished()
        super.onDismiss(dialog)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
