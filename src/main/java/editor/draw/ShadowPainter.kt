/*
 * Invoked with eight corner coordinates, it draws the corner handle bitmap's shadow at each
 * corner.
 */
package editor.draw

import android.graphics.Canvas
import app.editor.util.drawShadow

internal class ShadowPainter(
    val resources: ResourcesConfig,
    val scale: Float,
    val canvas: Canvas,
    val handleBitmaps: HandleBitmaps,
) : (FloatArray) -> Unit {
    override fun invoke(boundsRectPoints: FloatArray) {
        // The buffer is half the scaled corner handle size; for example, sizingHandleCorner 32 at
        // scale 1.5 gives 24.
        val buffer = resources.sizingHandleCorner * scale / 2f
        drawShadow(
            canvas = canvas,
            shadow = handleBitmaps.cornerBitmap,
            coordinates = boundsRectPoints,
            scale = scale,
            buffer = buffer,
        )
    }
}
