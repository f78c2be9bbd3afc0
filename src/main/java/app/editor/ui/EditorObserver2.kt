/*
 * Routes LiveData updates to editor UI work, and the constructor's type code decides how each
 * value is read. Code 0 treats the value as a list of object views to load. Code 1 ignores the
 * value and recomputes the sliding panel layout. Any other code treats the value as a vertical
 * drag offset that resizes the bottom panel. Loading for code 0 runs in the fragment's
 * lifecycleScope, so it ends with the fragment.
 */
package app.editor.ui

import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import editor.binding.EditorBinding
import kotlinx.coroutines.launch
import ui.display.isPortraitOnly
import editor.draw.EditorObjectView
import com.talreza.android.editor.api.model.EditorObject

/**
 * Multi-purpose observer for the editor.
 * Handles list loading, screen size changes, and resize positioning.
 */
class EditorObserver2(
    private val fragment: Editor2DFragment,
    private val binding: EditorBinding,
    private val type: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                // The value must be a non-null List here. An empty list is ignored and no load
                // coroutine starts.
                val empty = (value as List<*>).isEmpty()
                if (!empty) {
                    @Suppress("UNCHECKED_CAST")
                    val nodes = value as List<EditorObjectView<out EditorObject>>
                    fragment.lifecycleScope.launch {
                        loadNodes(fragment, nodes, binding)
                    }
                }
            }

            1 -> {
                // The processing flag, with null read as false, is passed as isDetailsFragment,
                // and the portrait-only check is passed as hideCanvas.
                PanelLayoutHelper.updatePanelState(
                    binding,
                    fragment.productsViewModel.processing.value ?: false,
                    fragment.productsViewModel,
                    isPortraitOnly(fragment.resources)
                )
            }

            else -> {
                val y = value as Float
                fragment.productsViewModel.thumbnailSizes.value?.let { screenSize ->
                    val screenHeight = screenSize.size
                    // The offset is added to the container's current height, and toInt then
                    // truncates the sum. For a height of 600 and y of 150.7, the result is 750.
                    val bottomSheetHeight = binding.productDatabaseContainer.height + y
                    var panelHeight = bottomSheetHeight.toInt()
                    val minHeight = screenSize.min
                    val maxHeight = screenSize.max
                    if (panelHeight > maxHeight) {
                        panelHeight = maxHeight
                    }
                    // Min is checked after max, so if min exceeds max the panel ends at min. With
                    // a max of 700, the 750 above becomes 700.
                    if (panelHeight < minHeight) {
                        panelHeight = minHeight
                    }
                    binding.slidingLayout?.setPanelState(
                        SlidingUpPanelLayout.PanelState.ANCHORED
                    )
                    binding.productDatabaseContainer.layoutParams = SlidingUpPanelLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        panelHeight
                    )
                    val height = screenHeight - panelHeight
                    // This equals height divided by screen size. For a size of 2000 and a panel of
                    // 700, the height is 1300 and the anchor is 0.65, which also becomes the
                    // content weight.
                    val anchor = height * 100F / screenSize.size / 100
                    binding.contentLayout.layoutParams = SlidingUpPanelLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    ).apply {
                        this.weight = anchor
                    }
                    binding.slidingLayout?.setPanelHeight(height)
                    binding.slidingLayout?.setAnchorPoint(anchor)
                }
            }
        }
    }
}
