package layout

import android.util.Size
import android.view.View
import android.view.ViewTreeObserver

/**
 * Watches the size of a product screen's root. When it changes (keyboard shown or hidden, window
 * resized) and [isSkipped] allows it, [onLayoutChange] gets whether the root shrank and its new
 * size. [displaySize] is the window size the screen was laid out for first.
 */
class LayoutListener(
    private val root: View,
    displaySize: Size,
    private val isSkipped: () -> Boolean,
    private val onLayoutChange: (Boolean, Size) -> Unit,
) : ViewTreeObserver.OnGlobalLayoutListener {

    private var lastSize: Size = displaySize

    override fun onGlobalLayout() {
        val size = Size(root.width, root.height)
        if (size.width == 0 || size.height == 0 || size == lastSize || isSkipped()) return
        val isSmall = size.height < lastSize.height
        lastSize = size
        onLayoutChange(isSmall, size)
    }
}
