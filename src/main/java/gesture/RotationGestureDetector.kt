package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.atan2
import util.AngleUtils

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
     * Reads pointer index 1, so the event must hold at least two pointers. Because atan2 gets x
     * first, the angle is measured from the y axis, not the x axis.
     */
    fun calculateAngle(event: MotionEvent): Float {
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return AngleUtils.fromRadians(atan2(x, y))
    }

    sealed class RotationState {
        object IdleState : RotationState()
        object StartState : RotationState()
        object EndState : RotationState()
        class RotatingState(val startX: Float, val startY: Float, val endX: Float, val endY: Float) :
            RotationState()
    }
}
