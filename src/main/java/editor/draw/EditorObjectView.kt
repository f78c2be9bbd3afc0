/*
 * Wraps one editor object for 2D canvas drawing. An ObjectRenderState supplies the texture and an
 * ObjectPath the clip bounds, and a Matrix is derived from the object's stored transformation plus
 * an optional transient TransformState. Gestures call scaleBy or translateBy, which change that
 * TransformState and rebuild the matrix. draw concatenates the matrix, clips to the bounds, and
 * paints the texture through a color filter built from the renderer's color parameters.
 * withBoundsPoints maps corners into canvas space for (FloatArray) -> Unit drawers, and nothing
 * happens while the view is not drawable.
 */
package editor.draw

import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import app.editor.util.clampToSymmetricRange
import app.editor.util.concat
import app.util2.isIdentity
import app.support.path
import app.transform.TransformState
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.impl.ui.twod.TouchZone
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.roundToInt
import kotlin.math.sin

sealed class EditorObjectView<T : EditorObject>(
    protected val resources: ResourcesConfig,
    editorObject: EditorObject,
) {
    /**
     * The constructor takes the base EditorObject type and casts it to T unchecked; the
     * initializer writes the field directly, so the setter runs only on later assignments.
     */
    var editorObject: T = editorObject as T
        set(editorObject) {
            // Renderer and bounds are refreshed before updateMatrix because it reads
            // renderer.center and isDrawable reads renderer.isReady; the rebuilt matrix carries no
            // transient transformation.
            field = editorObject
            renderer.setObject(editorObject)
            bounds.loadPath(editorObject.path)
            updateMatrix()
        }

    val renderer = ObjectRenderState(resources, editorObject)
    val bounds = ObjectPath(resources, editorObject)

    /**
     * matrix maps object space to canvas space; tmpPoints and boundsPoints are scratch buffers
     * reused by every mapping call.
     */
    val matrix = Matrix()
    val inverseMatrix = Matrix()
    private val tmpPoints = FloatArray(2)
    private val boundsPoints = FloatArray(8)

    /**
     * Written by BitmapBoundsDrawer with edge midpoints in canvas coordinates.
     */
    val transformedBounds = FloatArray(8)
    private val boundsRectangle = RectF()

    /**
     * Builds the first matrix from the constructor's object; while the view is not drawable the
     * matrix stays identity until the setter or a gesture rebuilds it.
     */
    init {
        updateMatrix()
    }

    /**
     * Example: if the bounds center maps to (100, 100) before and (120, 90) after the new scale or
     * rotation, translateBy(-20, 10) moves it back; with empty bounds the object turns about the
     * renderer center that updateMatrix uses.
     */
    internal fun applyTransformation(transformation: TransformState) {
        if (!bounds.isEmpty) {
            // Keep the mapped bounds center in place while the transformation is applied
            matrix.mapPoints(tmpPoints, bounds.center)
            val startX = tmpPoints[0]
            val startY = tmpPoints[1]

            updateMatrix(transformation)

            matrix.mapPoints(tmpPoints, bounds.center)
            val finalX = tmpPoints[0]
            val finalY = tmpPoints[1]

            translateBy(startX - finalX, startY - finalY, transformation)
        } else {
            updateMatrix(transformation)
        }
    }

    /**
     * Draws in object space; ignoreBounds skips the clip, and the save/restoreToCount pair keeps
     * the concat and clip out of later drawing on the same canvas.
     */
    fun draw(
        canvas: Canvas,
        ignoreBounds: Boolean = false,
    ) {
        if (!isDrawable) return
        val checkpoint = canvas.save()
        canvas.concat(matrix)
        if (!bounds.isEmpty && !ignoreBounds) {
            canvas.clipPath(bounds.path)
        }

        // Nothing is painted until the renderer is ready and has a texture, but the canvas is
        // still restored.
        if (renderer.isReady) {
            renderer.texture?.let {
                val colorParams = renderer.colorParams
                val bitmapPaint =
                    Paint().apply {
                        if (colorParams != null) {
                            colorFilter =
                                ColorMatrixColorFilter(
                                    ColorMatrix().also { colorMatrix ->
                                        // Hue
                                        val hueDegrees = colorParams.hue * 180 / PI.toFloat()
                                        val hueDegreesClamp = hueDegrees.clampToSymmetricRange(180f)
                                        val hue = hueDegreesClamp / 180f * PI.toFloat()
                                        if (hue != 0f) {
                                            val cos = cos(hue)
                                            val sin = sin(hue)
                                            val matrix =
                                                floatArrayOf(
                                                    0.213f + cos * (1 - 0.213f) + sin * -0.213f, 0.715f - cos * 0.715f - sin * 0.715f, 0.072f - cos * 0.072f + sin * (1 - 0.072f), 0f, 0f,
                                                    0.213f - cos * 0.213f + sin * 0.143f, 0.715f + cos * (1 - 0.715f) + sin * 0.14f, 0.072f - cos * 0.072f - sin * 0.283f, 0f, 0f,
                                                    0.213f - cos * 0.213f - sin * (1 - 0.213f), 0.715f - cos * 0.715f + sin * 0.715f, 0.072f + cos * (1 - 0.072f) + sin * 0.072f, 0f, 0f,
                                                    0f, 0f, 0f, 1f, 0f,
                                                    0f, 0f, 0f, 0f, 1f,
                                                )
                                            // Each stage is folded into colorMatrix through the
                                            // concat helper, in the order hue, saturation,
                                            // brightness, contrast.
                                            matrix.concat(colorMatrix)
                                        }

                                        // Saturation
                                        val saturation = colorParams.saturation
                                        val saturationRange = 100f
                                        // A saturation of 1 means unchanged: 1.5 maps to 50 and s
                                        // = 1 + 3*50/100 = 2.5, while 0.5 maps to -50 and s = 0.5,
                                        // so increases are three times as strong as decreases.
                                        val saturationClamp = (saturation.times(saturationRange) - saturationRange).clampToSymmetricRange(saturationRange)
                                        if (saturationClamp != 0f) {
                                            val s =
                                                1f +
                                                    when {
                                                        saturationClamp > 0 -> 3 * saturationClamp / saturationRange
                                                        else -> saturationClamp / saturationRange
                                                    }
                                            val matrix =
                                                floatArrayOf(
                                                    0.3086f * (1 - s) + s, 0.6094f * (1 - s), 0.082f * (1 - s), 0f, 0f,
                                                    0.3086f * (1 - s), 0.6094f * (1 - s) + s, 0.082f * (1 - s), 0f, 0f,
                                                    0.3086f * (1 - s), 0.6094f * (1 - s), 0.082f * (1 - s) + s, 0f, 0f,
                                                    0f, 0f, 0f, 1f, 0f,
                                                    0f, 0f, 0f, 0f, 1f,
                                                )
                                            matrix.concat(colorMatrix)
                                        }

                                        // Brightness
                                        val brightnessRange = 100f
                                        // brightness is scaled by 200 and bounded with range 100,
                                        // then added to each RGB channel; for example, 0.25 gives
                                        // an offset of 50 on the 0–255 scale.
                                        val brightness = (colorParams.brightness * brightnessRange * 2)
                                        val brightnessClamp = brightness.clampToSymmetricRange(brightnessRange)
                                        if (brightnessClamp != 0f) {
                                            val b = brightnessClamp
                                            val matrix =
                                                floatArrayOf(
                                                    1f, 0f, 0f, 0f, b,
                                                    0f, 1f, 0f, 0f, b,
                                                    0f, 0f, 1f, 0f, b,
                                                    0f, 0f, 0f, 1f, 0f,
                                                    0f, 0f, 0f, 0f, 1f,
                                                )
                                            matrix.concat(colorMatrix)
                                        }

                                        // Contrast
                                        val contrastRange = 100f
                                        // A contrast of 1 means unchanged and the value is
                                        // truncated to whole percent: 1.5 gives 50 and c = 1.5,
                                        // while 1.004 gives 0 and is skipped; shifting by -127.5,
                                        // scaling and shifting back keeps mid-gray fixed.
                                        val contrastClamp = (colorParams.contrast * contrastRange - contrastRange).toInt().toFloat().clampToSymmetricRange(contrastRange).toInt()
                                        if (contrastClamp != 0) {
                                            val c = contrastClamp / contrastRange + 1
                                            val shiftMatrix =
                                                floatArrayOf(
                                                    1f, 0f, 0f, 0f, -127.5f,
                                                    0f, 1f, 0f, 0f, -127.5f,
                                                    0f, 0f, 1f, 0f, -127.5f,
                                                    0f, 0f, 0f, 1f, 0f,
                                                    0f, 0f, 0f, 0f, 1f,
                                                )
                                            val scaleMatrix =
                                                floatArrayOf(
                                                    c, 0f, 0f, 0f, 127.5f,
                                                    0f, c, 0f, 0f, 127.5f,
                                                    0f, 0f, c, 0f, 127.5f,
                                                    0f, 0f, 0f, 1f, 0f,
                                                    0f, 0f, 0f, 0f, 1f,
                                                )
                                            shiftMatrix.concat(colorMatrix)
                                            scaleMatrix.concat(colorMatrix)
                                        }
                                    },
                                )
                        }

                        // An opacity of 0.5 gives alpha 128 because roundToInt rounds 127.5 up;
                        // with no color params the Paint keeps its default alpha.
                        colorParams?.opacity?.let { alpha = it.times(255).roundToInt() }
                    }

                // renderer.matrix places the texture within object space, since the canvas already
                // carries the view matrix.
                canvas.drawBitmap(it, renderer.matrix, bitmapPaint)
            }
        }
        canvas.restoreToCount(checkpoint)
    }

    /**
     * Maps the bounds path corners, or the renderer corners when the bounds are empty, into canvas
     * coordinates and runs block on the shared buffer, which the next call overwrites; nothing
     * runs while the view is not drawable.
     */
    fun withBoundsPoints(block: FloatArray.() -> Unit) {
        if (!isDrawable) return
        matrix.mapPoints(boundsPoints, if (bounds.isEmpty) renderer.corners else bounds.corners)
        block.invoke(boundsPoints)
    }

    /**
     * This is the unmapped object-space rectangle, chosen the same way as the corners in
     * withBoundsPoints.
     */
    val boundsRect: RectF
        get() = if (bounds.isEmpty) renderer.rect else bounds.bounds

    /**
     * Views are equal when their objects share an id, whatever their matrices or transformations.
     */
    override fun equals(other: Any?) = other is EditorObjectView<*> && editorObject.id == other.editorObject.id

    override fun hashCode() = editorObject.id.hashCode()

    /**
     * Each pair gives the indices of x and y in points; for example, (0, 1) over a mapped corner
     * buffer yields the first corner, and every point gets the same tag.
     */
    fun createCirclePoints(
        pointIds: List<Pair<Int, Int>>,
        points: FloatArray,
        tag: TouchZone,
    ) = pointIds
        .map { (x, y) ->
            CirclePoint(points[x], points[y], tag)
        }.toList()

    /**
     * Drawing, mapping and every mutator return early when this is false, so an identity
     * transformation or an unready renderer leaves the view inert.
     */
    val isDrawable get() = !editorObject.transformation.isIdentity && renderer.isReady

    /**
     * Multiplies the transient scale, so a scaleX of 1.2 times x = 0.5 gives 0.6, then reapplies
     * it through applyTransformation so the bounds center stays in place.
     */
    fun scaleBy(
        x: Float,
        y: Float,
        transformation: TransformState,
    ) {
        if (!isDrawable) return

        transformation.scaleX *= x
        transformation.scaleY *= y

        applyTransformation(transformation)
    }

    fun translateBy(
        x: Float,
        y: Float,
        transformation: TransformState,
    ) {
        if (!isDrawable) return

        // The pixel delta is divided by density because updateMatrix multiplies translations by
        // density; at density 2, a 10 px drag stores 5 and maps back to 10 px.
        transformation.translate(
            x / resources.density,
            y / resources.density,
        )

        updateMatrix(transformation)
    }

    /**
     * The stored transformation is the base, and a transient one adds to translation and rotation
     * and multiplies scale; a stored scale of 2 with a transient scaleX of 1.5 gives sx = 3, and
     * the pivot is the renderer center after translation.
     */
    private fun updateMatrix(transformation: TransformState? = null) {
        if (!isDrawable) return

        matrix.reset()

        editorObject.transformation.run {
            var tx = translation.x.times(resources.density)
            var ty = translation.y.times(resources.density)
            var sx = scale.x
            var sy = scale.y
            var rot = rotation.z

            transformation?.let { trans ->
                tx += trans.translateX.times(resources.density)
                ty += trans.translateY.times(resources.density)
                sx *= trans.scaleX
                sy *= trans.scaleY
                rot += trans.rotation
            }

            // The transformations need to be applied in order: translate, scale, rotate
            matrix.postTranslate(tx, ty)

            // Find and store the new pivot (in case the view has been moved)
            matrix.mapPoints(tmpPoints, renderer.center)
            val cx = tmpPoints[0]
            val cy = tmpPoints[1]

            // Scale relative to the pivot
            matrix.postScale(sx, sy, cx, cy)

            // Rotate relative to the pivot (in case the pivot was changed by the scale operation)
            matrix.mapPoints(tmpPoints, renderer.center)
            matrix.postRotate(rot, tmpPoints[0], tmpPoints[1])
        }
    }
}
