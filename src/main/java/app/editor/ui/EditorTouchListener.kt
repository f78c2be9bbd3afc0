/*
 * Declares what a touch handler delivers to the editor: gesture points and velocities as floats,
 * zoom and selected-object updates, and a mapping of a raw MotionEvent into a float array.
 */
package app.editor.ui

import android.view.MotionEvent
import gesture.ScaleEvent

interface EditorTouchListener {

    fun onDoubleTap(x: Float, y: Float)

    fun onFling(velocityX: Float, velocityY: Float)

    fun onLongPress(x: Float, y: Float)

    fun onPinch(scaleFactor: Float, focusX: Float)

    fun onScroll(x: Float, y: Float)

    fun onScrollStart(x: Float, y: Float)

    fun onTouchUp(x: Float, y: Float)

    fun setSelectedObject(event: ScaleEvent)

    fun setZoom(zoomFactor: Float)

    fun mapTouchPoints(event: MotionEvent): FloatArray
}
