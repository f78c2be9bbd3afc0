/*
 * Invoked with the eight coordinates of a view's four mapped corners, it writes the four edge
 * midpoints into the view's shared transformedBounds and draws the edge handle bitmap's shadow at
 * them.
 */
package editor.draw

import android.graphics.Canvas
import app.editor.util.average
import app.editor.util.drawShadow

internal class BitmapBoundsDrawer(
    private val view: EditorObjectView<*>,
    private val resources: ResourcesConfig,
    private val scale: Float,
    private val canvas: Canvas,
    private val handleBitmaps: HandleBitmaps,
) : (FloatArray) -> Unit {
    override fun invoke(boundsRectPoints: FloatArray) {
        with(view) {
            // Corners are x,y pairs A (0,1), B (2,3), C (4,5) and D (6,7), with A-B, B-D, D-C and
            // C-A as the sides, so the four averages give the midpoints of sides AB, DC, AC and
            // BD.
            transformedBounds[0] = average(boundsRectPoints[0], boundsRectPoints[2])
            transformedBounds[1] = average(boundsRectPoints[1], boundsRectPoints[3])
            transformedBounds[2] = average(boundsRectPoints[6], boundsRectPoints[4])
            transformedBounds[3] = average(boundsRectPoints[7], boundsRectPoints[5])
            transformedBounds[4] = average(boundsRectPoints[0], boundsRectPoints[4])
            transformedBounds[5] = average(boundsRectPoints[1], boundsRectPoints[5])
            transformedBounds[6] = average(boundsRectPoints[2], boundsRectPoints[6])
            transformedBounds[7] = average(boundsRectPoints[3], boundsRectPoints[7])
        }
        // The buffer is half the scaled edge handle size; for example, sizingHandleEdge 24 at
        // scale 2 gives 24.
        val buffer = resources.sizingHandleEdge * scale / 2f
        drawShadow(
            canvas,
            handleBitmaps.edgeBitmap,
            view.transformedBounds,
            scale,
            buffer,
        )
    }
}
