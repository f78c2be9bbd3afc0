/*
 * Scale steps sent to the scale listener: one uniform factor, or separate x and y factors, each
 * with focus point and current span size.
 */
package gesture

sealed class ScaleEvent {
    data class SingleScaleFactor(
        val scale: Float,
        val focusX: Float,
        val focusY: Float,
        val width: Float,
        val height: Float
    ) : ScaleEvent()
    data class EdgeScaleFactor(
        val scaleX: Float,
        val scaleY: Float,
        val focusX: Float,
        val focusY: Float,
        val width: Float,
        val height: Float
    ) : ScaleEvent()
}
