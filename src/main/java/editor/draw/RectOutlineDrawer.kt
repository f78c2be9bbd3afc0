/*
 * Invoked with eight corner coordinates, it draws the four sides of the bounds quadrilateral with
 * the given paint.
 */
package editor.draw

import android.graphics.Canvas
import android.graphics.Paint

internal class RectOutlineDrawer(
    val canvas: Canvas,
    val paint: Paint,
) : (FloatArray) -> Unit {
    override fun invoke(boundsRectPoints: FloatArray) {
        with(canvas) {
            // The corners are visited in the order 0-1, 2-3, 6-7, 4-5, so the pair at 6-7 is the
            // corner opposite 0-1.
            drawLine(boundsRectPoints[0], boundsRectPoints[1], boundsRectPoints[2], boundsRectPoints[3], paint)
            drawLine(boundsRectPoints[2], boundsRectPoints[3], boundsRectPoints[6], boundsRectPoints[7], paint)
            drawLine(boundsRectPoints[6], boundsRectPoints[7], boundsRectPoints[4], boundsRectPoints[5], paint)
            drawLine(boundsRectPoints[4], boundsRectPoints[5], boundsRectPoints[0], boundsRectPoints[1], paint)
        }
    }
}
