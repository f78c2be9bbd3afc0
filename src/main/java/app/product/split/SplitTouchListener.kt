/*
 * Sends the touch events of the split view through a GestureDetector. Its listener writes the
 * scroll offset into the view model's splitScrollX or splitScrollY LiveData. The orientation
 * decides which axis is measured and which LiveData receives the value.
 */
package app.product.split

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import livedata.asMutableLiveData
import com.talreza.android.product.ui.Orientation
import com.talreza.android.product.ui.ProductsEditorViewModel

/**
 * Reports the scroll distance on the split component to the view model,
 * based on the gesture detector
 */
internal class SplitTouchListener(
        context: Context,
        orientation: Orientation,
        viewModel: ProductsEditorViewModel) : View.OnTouchListener {

    private val gestureDetector = GestureDetector(
        context, SplitScrollListener(orientation, viewModel))

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean =
            gestureDetector.onTouchEvent(event)

    class SplitScrollListener(
        var orientation: Orientation,
        private val viewModel: ProductsEditorViewModel) : GestureDetector.SimpleOnGestureListener() {

        // Returning true for the down event makes onTouch consume it, so the view keeps receiving
        // the move events that produce onScroll.
        override fun onDown(motionEvent: MotionEvent): Boolean {
            return true
        }

        override fun onScroll(
            motionEvent: MotionEvent?,
            motionEvent2: MotionEvent?,
            v: Float,
            v2: Float
        ): Boolean {
            // If either event is null, the method falls back to the default handler and the view
            // model is not touched.
            if (motionEvent == null) {
                return super.onScroll(motionEvent, motionEvent2, v, v2)
            }
            if (motionEvent2 == null) {
                return super.onScroll(motionEvent, motionEvent2, v, v2)
            }

            when (orientation) {
                Orientation.LANDSCAPE -> {
                    // Measures the offset from the first down event, not from the last step. For
                    // example, a drag from x=100 to x=160 publishes 60, not the distance v.
                    val floatInc = motionEvent2.x - motionEvent.x
                    viewModel.splitScrollX.asMutableLiveData().value = floatInc
                }
                Orientation.PORTRAIT -> {
                    val floatInc = motionEvent2.y - motionEvent.y
                    viewModel.splitScrollY.asMutableLiveData().value = floatInc
                }
            }
            return true
        }
    }
}
