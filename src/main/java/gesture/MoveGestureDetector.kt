/*
 * Turns raw touch events into drag steps of the averaged pointer position, held back until the
 * drag passes the system touch slop. prev holds the point the next step is measured from, and curr
 * holds the latest focal point. state tracks whether a drag is under way, so that onMoveBegin and
 * onMoveEnd bracket the onMove calls. Every event of the gesture must go through onTouchEvent in
 * order.
 */
package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration

class MoveGestureDetector(context: Context, val listener: OnMoveListener) {

    var prevX = 0f
    var prevY = 0f
    var currX = 0f
    var currY = 0f

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var state: MoveState = MoveState.IdleState

    /**
     * Follows the focal point of all pointers: past the touch slop it reports each step as dx, dy.
     * A pointer going down or up moves the focal point, so the step restarts from there.
     */
    fun onTouchEvent(event: MotionEvent) {
        var x = 0f
        var y = 0f
        // A pointer-up event still lists the lifting pointer, so it is left out of the average;
        // count stays at least 1 because such an event holds two or more pointers.
        val skip = if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) event.actionIndex else -1
        val count = event.pointerCount - if (skip >= 0) 1 else 0
        for (i in 0 until event.pointerCount) if (i != skip) { x += event.getX(i); y += event.getY(i) }
        x /= count
        y /= count
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> { prevX = x; prevY = y; currX = x; currY = y; state = MoveState.IdleState }
            // Example: fingers at (0,0) and (100,0) average to (50,0); when the second lifts, the
            // focal point jumps to (0,0), and resetting prev here keeps that jump out of the next
            // step.
            MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP -> { prevX = x; prevY = y }
            MotionEvent.ACTION_MOVE -> {
                currX = x
                currY = y
                if (state !is MoveState.MovingState) {
                    // Below the slop prev is kept, so small moves add up from the down point; with
                    // a slop of 8, a move to (5,5) measures about 7.07 and is ignored.
                    if (Math.hypot((currX - prevX).toDouble(), (currY - prevY).toDouble()) < touchSlop) return
                    listener.onMoveBegin()
                }
                // The first reported step includes all the distance covered while under the slop.
                state = MoveState.MovingState(currX - prevX, currY - prevY)
                listener.onMove(currX - prevX, currY - prevY)
                prevX = currX
                prevY = currY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (state is MoveState.MovingState) listener.onMoveEnd()
                state = MoveState.EndState
            }
        }
    }

    interface OnMoveListener {
        fun onMoveBegin()
        fun onMove(dx: Float, dy: Float)
        fun onMoveEnd()
    }

    sealed class MoveState {
        object IdleState : MoveState()
        class MovingState(val dx: Float, val dy: Float) : MoveState()
        object EndState : MoveState()
    }
}
