package gesture

import android.content.Context
import android.view.ViewConfiguration

/**
 * Keeps the previous and current pointer positions and the move state. touchSlop comes from the
 * scaled system configuration for this context.
 */
class MoveGestureDetector(context: Context, val listener: OnMoveListener) {

    var prevX = 0f
    var prevY = 0f
    var currX = 0f
    var currY = 0f

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var state: MoveState = MoveState.IdleState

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
