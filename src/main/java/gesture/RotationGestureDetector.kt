/*
 * Reports rotation of the first two pointers as angle steps in degrees. A rotation starts when a
 * second pointer goes down and runs while MOVE events carry two or more pointers. It ends when any
 * pointer lifts or the gesture is cancelled. previousAngle carries the last angle from one step to
 * the next, and after an end, moves are ignored until a new second pointer goes down.
 */
package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.atan2

class RotationGestureDetector(context: Context, val listener: OnRotationListener) {

    var previousAngle = 0f
    var angle = 0f

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var state: RotationState = RotationState.IdleState

    interface OnRotationListener {
        fun onRotationBegin()
        fun onRotation(angle: Float)
        fun onRotationEnd()
    }

    /**
     * Reads pointer index 1, so the event must hold at least two pointers. The angle of the line
     * between the first two pointers, in degrees, clockwise on screen.
     */
    fun calculateAngle(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return Math.toDegrees(atan2(y, x).toDouble()).toFloat()
    }

    /** With two or more pointers, reports each change of the angle between them, in degrees. */
    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            // Only the second pointer starts a rotation; a third one going down does not restart
            // it.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                previousAngle = calculateAngle(event)
                state = RotationState.StartState
                listener.onRotationBegin()
            }
            MotionEvent.ACTION_MOVE -> if (event.pointerCount >= 2 && state != RotationState.IdleState && state != RotationState.EndState) {
                angle = calculateAngle(event)
                // Wraps the step into -180 to 180 so crossing the atan2 seam does not jump: from
                // 170 to -170 the raw delta is -340, which becomes 20.
                var delta = angle - previousAngle
                if (delta > 180f) delta -= 360f
                if (delta < -180f) delta += 360f
                previousAngle = angle
                state = RotationState.RotatingState(event.getX(0), event.getY(0), event.getX(1), event.getY(1))
                listener.onRotation(delta)
            }
            // Any pointer lifting ends the rotation, even when two remain down.
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (state == RotationState.StartState || state is RotationState.RotatingState) {
                    state = RotationState.EndState
                    listener.onRotationEnd()
                }
        }
    }

    sealed class RotationState {
        object IdleState : RotationState()
        object StartState : RotationState()
        object EndState : RotationState()
        /**
         * Holds the positions of pointers 0 and 1 at the latest step.
         */
        class RotatingState(val startX: Float, val startY: Float, val endX: Float, val endY: Float) :
            RotationState()
    }
}
