/*
 * Tracks the span between pointers or from an anchor, and reports each change as a ratio to the
 * span at the previous step. start records the opening span so the first step compares against it.
 * processEvent emits a step and makes the current span the new previous one. state decides which
 * MOVE events count, and any pointer lifting or a cancel ends an active scale. Edge mode exists
 * only after a caller invokes startEdge.
 */
package gesture

import android.content.Context
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.hypot

class ScaleGestureDetector(context: Context, val listener: OnScaleListener) {

    var spanX = 0f
    var spanY = 0f
    var previousSpanX = 0f
    var previousSpanY = 0f
    var span = 0f
    var previousSpan = 0f
    var lastX = 0f
    var lastY = 0f
    var focusX = 0f
    var focusY = 0f

    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    var state: ScaleState = ScaleState.IdleState

    interface OnScaleListener {
        fun onScaleBegin()
        fun onScale(scaleEvent: ScaleEvent)
        fun onScaleEnd()
    }

    fun measureSpan(event: MotionEvent) {
        // With one pointer the span is its distance from the anchor in lastX and lastY, per axis;
        // with more, only pointers 0 and 1 are used.
        if (event.pointerCount == 1) {
            spanX = abs(event.x - lastX)
            spanY = abs(event.y - lastY)
        } else {
            spanX = abs(event.getX(0) - event.getX(1))
            spanY = abs(event.getY(0) - event.getY(1))
        }

        span = hypot(spanX.toDouble(), spanY.toDouble()).toFloat()
    }

    fun processEvent(event: MotionEvent) {
        measureSpan(event)
        // Example, single pointer: anchor (0,0), previous span 50 by 100, pointer now at (75,100)
        // gives scaleX 1.5 and scaleY 1.
        val scaleEvent = if (event.pointerCount == 1) {
            ScaleEvent.EdgeScaleFactor(
                scaleX = safeRatio(previousSpanX, spanX),
                scaleY = safeRatio(previousSpanY, spanY),
                focusX = focusX,
                focusY = focusY,
                width = spanX,
                height = spanY
            )
        } else {
            // Example, two pointers: previous span 100 and current span 120 give scale 1.2.
            ScaleEvent.SingleScaleFactor(
                scale = safeRatio(previousSpan, span),
                focusX = focusX,
                focusY = focusY,
                width = spanX,
                height = spanY
            )
        }
        listener.onScale(scaleEvent)
        previousSpanX = spanX
        previousSpanY = spanY
        previousSpan = span
        // This overwrites the edge state, which onTouchEvent puts back after the call.
        state = ScaleState.ScaleStartState
    }

    /**
     * Two pointers give a uniform scale step; with [lastX]/[lastY] set as the anchor, a single
     * pointer dragged away from it gives a step per axis (handle drags).
     */
    fun onTouchEvent(event: MotionEvent) {
        when (event.actionMasked) {
            // A second pointer going down starts a uniform scale and replaces any edge scale in
            // progress.
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                start(event)
                focusX = (event.getX(0) + event.getX(1)) / 2
                focusY = (event.getY(0) + event.getY(1)) / 2
            }
            // A single pointer counts only in edge mode.
            MotionEvent.ACTION_MOVE -> if (state != ScaleState.IdleState && state != ScaleState.ScaleEndState &&
                (event.pointerCount >= 2 || state == ScaleState.ScaleEdgeState)) {
                if (event.pointerCount >= 2) {
                    focusX = (event.getX(0) + event.getX(1)) / 2
                    focusY = (event.getY(0) + event.getY(1)) / 2
                }
                val edge = state == ScaleState.ScaleEdgeState
                processEvent(event)
                if (edge) state = ScaleState.ScaleEdgeState
            }
            MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL ->
                if (state != ScaleState.IdleState && state != ScaleState.ScaleEndState) {
                    state = ScaleState.ScaleEndState
                    listener.onScaleEnd()
                }
        }
    }

    /** Starts a single-pointer scale of a handle anchored at [anchorX], [anchorY]. */
    fun startEdge(event: MotionEvent, anchorX: Float, anchorY: Float) {
        // The focus stays at the anchor for the whole edge scale, since focus moves only with two
        // pointers.
        lastX = anchorX
        lastY = anchorY
        focusX = anchorX
        focusY = anchorY
        start(event)
        state = ScaleState.ScaleEdgeState
    }

    private fun start(event: MotionEvent) {
        measureSpan(event)
        previousSpanX = spanX
        previousSpanY = spanY
        previousSpan = span
        state = ScaleState.ScaleStartState
        listener.onScaleBegin()
    }

    /**
     * Clears spans and the anchor but leaves state and focus as they are.
     */
    fun reset() {
        spanX = 0f
        previousSpanX = 0f
        spanY = 0f
        previousSpanY = 0f
        span = 0f
        previousSpan = 0f
        lastX = 0f
        lastY = 0f
    }

    sealed class ScaleState {
        object IdleState : ScaleState()
        object ScaleStartState : ScaleState()
        object ScaleEndState : ScaleState()
        object ScaleEdgeState : ScaleState()
    }

    // Ratio of the current span to the previous one; the fallback applies while no previous span exists.
    private fun safeRatio(previous: Float, current: Float, fallback: Float = 1f): Float {
        // A zero previous span, as when the pointer starts level with the anchor on one axis,
        // gives the fallback 1 for that step; the next step then compares against the new span.
        return if (previous > 0f) current / previous else fallback
    }
}
