/*
 * Feeds each touch event to a tap detector and to three custom gesture detectors. All four share
 * one callback object, which forwards their results to the EditorTouchListener. The handler stores
 * each event's coordinates before dispatching it. The tap callbacks report those stored
 * coordinates rather than the ones in the event they receive.
 */
package app.editor.ui

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import gesture.GestureAdapter
import gesture.MoveGestureDetector
import gesture.RotationGestureDetector
import gesture.ScaleEvent
import gesture.ScaleGestureDetector

/**
 * Combined touch handler for all gesture detectors.
 * Connects GestureDetector, RotationGestureDetector, MoveGestureDetector, and ScaleGestureDetector
 * to a single EditorTouchListener interface.
 */
class EditorTouchHandler(
    context: Context,
    val listener: EditorTouchListener,
) {
    var lastX = 0f
    var lastY = 0f

    val gestureDetector: GestureDetector
    val pinchDetector: MoveGestureDetector
    val dragDetector: RotationGestureDetector
    val rotateDetector: ScaleGestureDetector

    init {
        // One inner instance serves all four detectors, so it can reach listener and the stored
        // lastX and lastY.
        val callbacks = GestureCallbacks()
        gestureDetector = GestureDetector(context, callbacks)
        pinchDetector = MoveGestureDetector(context, callbacks)
        dragDetector = RotationGestureDetector(context, callbacks)
        rotateDetector = ScaleGestureDetector(context, callbacks)
        // With long press off, holding a finger still produces no long-press callback from this
        // detector.
        gestureDetector.setIsLongpressEnabled(false)
    }

    /** Feeds the event to every detector; taps report the position of the latest touch. */
    fun onTouchEvent(event: MotionEvent): Boolean {
        lastX = event.x
        lastY = event.y
        gestureDetector.onTouchEvent(event)
        rotateDetector.onTouchEvent(event)
        dragDetector.onTouchEvent(event)
        pinchDetector.onTouchEvent(event)
        // Returning true for every event, including the down event, keeps the view receiving the
        // rest of the gesture.
        return true
    }

    inner class GestureCallbacks : GestureAdapter() {

        override fun onMove(focusX: Float, focusY: Float) {
            listener.onScrollStart(focusX, focusY)
        }

        override fun onRotation(rotation: Float) {
            listener.setZoom(rotation)
        }

        override fun onScale(output: ScaleEvent) {
            listener.setSelectedObject(output)
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            listener.onDoubleTap(lastX, lastY)
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            listener.onFling(lastX, lastY)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            listener.onTouchUp(lastX, lastY)
            return true
        }
    }
}
