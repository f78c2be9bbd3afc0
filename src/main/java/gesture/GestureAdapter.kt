/*
 * Gives no-op defaults for most callbacks of the platform gesture listeners and of the move,
 * rotation and scale detectors, so a subclass overrides only what it uses. onSingleTapUp,
 * onSingleTapConfirmed, onDoubleTap, onMove, onRotation and onScale have no default and must be
 * implemented.
 */
package gesture

import android.view.GestureDetector
import android.view.MotionEvent

abstract class GestureAdapter :
    GestureDetector.OnGestureListener,
    GestureDetector.OnDoubleTapListener,
    GestureDetector.OnContextClickListener,
    MoveGestureDetector.OnMoveListener,
    RotationGestureDetector.OnRotationListener,
    ScaleGestureDetector.OnScaleListener {

    override fun onShowPress(e: MotionEvent) {}
    override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float) = false
    override fun onLongPress(e: MotionEvent) {}
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float) = false
    override fun onContextClick(e: MotionEvent) = false
    override fun onDoubleTapEvent(e: MotionEvent) = false
    /**
     * Returns false, so the down event is reported as not consumed.
     */
    override fun onDown(e: MotionEvent) = false
    override fun onMoveBegin() {}
    override fun onMoveEnd() {}
    override fun onRotationBegin() {}
    override fun onRotationEnd() {}
    override fun onScaleBegin() {}
    override fun onScaleEnd() {}
}
