package editor.draw

import android.graphics.Matrix
import android.util.SizeF
import app.transform.TransformState

/**
 * Scale is uniform, taken from scaleX only. Translations are summed, and rotation and scaleY are
 * not used.
 */
class ViewportTransform(
    val resources: ResourcesConfig,
) {
    var viewSize: SizeF = SizeF(0f, 0f)
    var bitmapSize: SizeF = SizeF(0f, 0f)
    var offset: SizeF = SizeF(0f, 0f)
    var handleSize = 0f
    var touchRadius = 0f
    val baseTransform = TransformState(0f, 0f, 1f, 1f, 0f)
    val contentTransform = TransformState(0f, 0f, 1f, 1f, 0f)

    val matrix = Matrix()
    val inverseMatrix = Matrix()
    private val matrixValues = FloatArray(9)
    private var scaleX = 1f
    private var scaleY = 1f

    /**
     * Maps an array of points to the local coordinate system
     */
    fun mapToLocal(points: FloatArray) {
        // The inverse is recomputed on each call because matrix is public and can change outside
        // recomputeMatrix.
        matrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(points, points)
    }

    /**
     * Converts a length on screen to a length in the local coordinate system
     */
    private fun toLocalLength(length: Float): Float {
        matrix.getValues(matrixValues)
        // Reads only MSCALE_X, which relies on the uniform, unrotated scale that recomputeMatrix
        // produces.
        return length / matrixValues[Matrix.MSCALE_X]
    }

    /**
     * Divides the first two values by the current scale
     */
    fun scaleToLocal(values: FloatArray) {
        matrix.getValues(matrixValues)
        val x = matrixValues[Matrix.MSCALE_X]
        values[0] /= x
        values[1] /= x
    }

    fun recomputeMatrix() {
        matrix.reset()
        val scale = baseTransform.scaleX * contentTransform.scaleX
        // Scale is applied before translate, so translation stays in screen pixels. For example,
        // scale 2 and translate 10 map x = 5 to 20.
        matrix.postScale(scale, scale)
        val translateX = baseTransform.translateX + contentTransform.translateX
        val translateY = baseTransform.translateY + contentTransform.translateY
        matrix.postTranslate(translateX, translateY)
        matrix.invert(inverseMatrix)
    }
}
