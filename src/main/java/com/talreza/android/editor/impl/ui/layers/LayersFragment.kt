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
import d5.a_2
import d5.b_2
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLayersBinding
import app.analytics.event.NavigationEvent
import javax.inject.Inject
import editor.layers.LayerAdapter
import editor.layers.LayerItem

/**
 * Hilt injects metric when the fragment attaches, before onCreateView reads it.
 */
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
        // The event is sent each time the view is created, so a recreated view sends it again.
        val binding = FragmentLayersBinding.inflate(inflater, container, false)
            .apply { metric.trackEvent(NavigationEvent.NavigationSelected(NavigationEvent.Destination.DesignLayerListDestination)) }
            .run {
                // Data binding needs the view lifecycle owner to observe LiveData in viewModel and
                // to stop when the view is destroyed.
                lifecycleOwner = viewLifecycleOwner
                viewModel = editorViewModel
                productList.adapter = LayerAdapter(editorViewModel)
                productList.orientation = DragDropSwipeRecyclerView.ListOrientation.VERTICAL_LIST_WITH_VERTICAL_DRAGGING
                productList.s0(DragDropSwipeRecyclerView.ListOrientation.DirectionFlag.RIGHT)
                // A swipe removes the layer through layerDelegate rather than from the adapter
                // directly. The callback always returns false.
                productList.swipeListener = object : b_2<LayerItem> {
                    override fun a(
                        position: Int,
                        direction: b_2.a_2?,
                        item: LayerItem
                    ): Boolean {

                        item.run {
                            editorViewModel.layerDelegate.remove(this)
                        }

                        return false
                    }
                }
                // Only drop moves reach the view model, with both positions. The other drag
                // callback is ignored.
                productList.dragListener = object : a_2<LayerItem> {
                    override fun b(fromPosition: Int, toPosition: Int, item: LayerItem) =
                        item.let { editorViewModel.onLayerMoved(it, fromPosition, toPosition) }
                    override fun a(position: Int, dragDir: Int, item: LayerItem) = Unit
                }
                this
            }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // dialog is null unless shown as a dialog. Then the window background is made transparent
        // so only the layout's own background shows.
        dialog?.window?.run { setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT)) }
    }

    override fun onDismiss(dialog: DialogInterface) {
        // layerDelegate hears of the dismissal before the base class handles it.
        editorViewModel.layerDelegate.onDismissed()
        super.onDismiss(dialog)
    }

    companion object {
        const val INITIAL_POSITION = 0
    }
}
