/*
 * Sizes the editor's product panel from the screen measures held in the view model's
 * thumbnailSizes. updatePanelState picks a case by orientation and by whether the details view is
 * shown. It then calls applyPanelSize for the container's size and minimum. In portrait only, it
 * also calls applyPanelAnchor and sets the SlidingUpPanelLayout state. Portrait sizes are heights
 * in a sliding-up panel, and landscape sizes are widths in a SlidingPaneLayout. Nothing changes
 * when thumbnailSizes has no value or the orientation matches neither case.
 */
package app.editor.ui

import android.view.ViewGroup
import androidx.slidingpanelayout.widget.SlidingPaneLayout
import com.talreza.android.product.ui.Orientation
import com.talreza.android.product.ui.ProductsEditorViewModel
import com.sothree.slidinguppanel.SlidingUpPanelLayout
import app.editor.util.selectInt
import editor.binding.EditorBinding

/**
 * Sliding panel state management.
 * Sets panel state (collapsed/anchored) and applies layout params based on orientation.
 */
object PanelLayoutHelper {

    /**
     * Applies the panel size and its max/min bounds for the given orientation.
     */
    @JvmStatic
    fun applyPanelSize(
        binding: EditorBinding,
        orientation: Orientation,
        size: Int,
        max: Int,
        min: Int
    ) {
        when (orientation) {
            Orientation.PORTRAIT -> {
                // In portrait the panel is a child of SlidingUpPanelLayout, so size, max and min
                // are heights.
                // The container takes the size; min is kept as its minimum height.
                binding.productDatabaseContainer.layoutParams = SlidingUpPanelLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, size
                )
                binding.productDatabaseContainer.minimumHeight = min
            }
            Orientation.LANDSCAPE -> {
                // In landscape the container sits in a SlidingPaneLayout, so size and min are
                // widths and the height fills the parent.
                binding.productDatabaseContainer.layoutParams = SlidingPaneLayout.LayoutParams(
                    size, ViewGroup.LayoutParams.MATCH_PARENT
                )
                binding.productDatabaseContainer.minimumWidth = min
            }
            else -> Unit
        }
    }

    /**
     * Sets the panel height, the anchor point and the backdrop weight.
     */
    @JvmStatic
    fun applyPanelAnchor(
        binding: EditorBinding,
        anchor: Float,
        panelHeight: Int
    ) {
        // slidingLayout may be null, and in that case only the content weight below is applied.
        binding.slidingLayout?.setPanelHeight(panelHeight)
        binding.slidingLayout?.setAnchorPoint(anchor)
        val layoutParams = SlidingUpPanelLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        ).apply {
            // The content area's weight is the same fraction as the anchor point.
            this.weight = anchor
        }
        binding.contentLayout.layoutParams = layoutParams
    }

    @JvmStatic
    fun updatePanelState(
        binding: EditorBinding,
        isDetailsFragment: Boolean,
        productsEditorViewModel: ProductsEditorViewModel,
        hideCanvas: Boolean
    ) {
        // The current value is read once, so later changes to thumbnailSizes take effect only on
        // another call.
        productsEditorViewModel.thumbnailSizes.value?.let { screenSize ->
            when (productsEditorViewModel.orientation) {
                Orientation.PORTRAIT -> {
                    val screenHeight = screenSize.size
                    val maxHeight = screenSize.max
                    if (isDetailsFragment) {
                        val minHeight = screenSize.min
                        binding.slidingLayout?.setPanelState(
                            SlidingUpPanelLayout.PanelState.ANCHORED
                        )
                        // selectInt chooses between the min-based and max-based values according
                        // to hideCanvas. With a size of 2000, a min of 600 and a max of 1200, the
                        // container gets 600 or 1200, and the panel height gets the matching 1400
                        // or 800.
                        val anchorHeight = selectInt(hideCanvas, minHeight, maxHeight)
                        val panelHeight = selectInt(hideCanvas, screenHeight - minHeight, screenHeight - maxHeight)
                        // The anchor is fixed for each case, 0.5 when hideCanvas and 0.33
                        // otherwise, and is not derived from the heights.
                        val anchor = if (hideCanvas) 0.5f else 0.33f
                        applyPanelSize(
                            binding,
                            orientation = Orientation.PORTRAIT,
                            size = anchorHeight,
                            max = maxHeight,
                            min = minHeight
                        )
                        applyPanelAnchor(
                            binding,
                            anchor = anchor,
                            panelHeight = panelHeight
                        )
                    } else {
                        // Without details, the container fills the screen height and the panel
                        // height and anchor drop to 0. The collapsed state is set last, after the
                        // sizes.
                        applyPanelSize(
                            binding,
                            orientation = Orientation.PORTRAIT,
                            size = screenHeight,
                            max = screenHeight,
                            min = screenHeight
                        )
                        applyPanelAnchor(
                            binding,
                            anchor = 0f,
                            panelHeight = 0
                        )
                        binding.slidingLayout?.setPanelState(
                            SlidingUpPanelLayout.PanelState.COLLAPSED
                        )
                    }
                }
                // Landscape changes neither slidingLayout nor the content weight. Only the
                // container's width and minimum width change.
                Orientation.LANDSCAPE -> {
                    val screenWidth = screenSize.size
                    val maxWidth = screenSize.max
                    if (isDetailsFragment) {
                        val minWidth = screenSize.min
                        applyPanelSize(
                            binding,
                            orientation = Orientation.LANDSCAPE,
                            size = selectInt(hideCanvas, minWidth, maxWidth),
                            max = maxWidth,
                            min = minWidth
                        )
                    } else {
                        // When details are not shown, the full screen width serves as both the
                        // size and the minimum width.
                        applyPanelSize(
                            binding,
                            orientation = Orientation.LANDSCAPE,
                            size = screenWidth,
                            max = screenWidth,
                            min = screenWidth
                        )
                    }
                }
                else -> Unit
            }
        }
    }
}
