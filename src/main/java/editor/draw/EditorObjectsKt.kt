/*
 * Extension helpers linking an EditorObjectView's model and renderer to a ViewportTransform
 * camera. containsPoint maps a screen point through the camera into canvas space, then through the
 * inverse of the view's matrix into object space, and tests it against the bounds. applyFitMatrix
 * and syncCamera build the same fit-and-center transform, one onto a Canvas and the other into the
 * camera's matrix.
 */
package editor.draw

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.util.SizeF
import androidx.annotation.DrawableRes
import app.util2.isIdentity
import com.talreza.android.editor.api.model.BackgroundCutoutEditorObject
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectTexture
import java.util.UUID
import kotlin.math.min

val EditorObjectView<out EditorObject>.isBackground: Boolean
    get() = editorObject is BackgroundEditorObject || editorObject is BackgroundCutoutEditorObject
val EditorObjectView<out EditorObject>.isCover: Boolean
    get() = editorObject is CoverEditorObject
val EditorObjectView<out EditorObject>.objectId: UUID
    get() = editorObject.id
val EditorObjectView<out EditorObject>.hasPositiveSize: Boolean
    get() = renderer.width > 0f && renderer.height > 0f
val EditorObjectView<out EditorObject>.isTransformed: Boolean
    get() = !editorObject.transformation.isIdentity
val EditorObjectView<out EditorObject>.textureUri: Uri?
    get() = when (val tex = editorObject.texture) {
        is EditorObjectTexture.ProductTexture -> Uri.parse(tex.product.imageUrl)
        is EditorObjectTexture.UriTexture -> tex.uri
        else -> null
    }

fun EditorObjectView<out EditorObject>.containsPoint(
    x: Float,
    y: Float,
    camera: ViewportTransform,
): Boolean {
    tmpPoints[0] = x
    tmpPoints[1] = y
    camera.mapToLocal(tmpPoints)
    val localX = tmpPoints[0]
    val localY = tmpPoints[1]
    var contains = false
    val localPoint = FloatArray(2)
    // When the renderer is not ready, the point is reported as outside and the matrices are left
    // untouched.
    if (renderer.isReady) {
        localPoint[0] = localX
        localPoint[1] = localY
        // Map the point into the object's own coordinate space before testing its bounds
        matrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(localPoint)
        contains = boundsRect.contains(localPoint[0], localPoint[1])
    }
    return contains
}

fun applyFitMatrix(
    canvas: Canvas,
    childWidth: Float,
    childHeight: Float,
    canvasOffsetX: Float,
    canvasOffsetY: Float,
    resourcesConfig: ResourcesConfig,
) {
    val matrix = Matrix()

    // The smaller ratio keeps the whole child visible: a 500x500 child on a 1000x800 canvas gives
    // min(2, 1.6) = 1.6, and centering then gives dx = (1000 - 800) / 2 = 100 and dy = 0.
    val scaleFactor = min(
        canvas.width.toFloat() / childWidth,
        canvas.height.toFloat() / childHeight
    )
    matrix.postScale(scaleFactor, scaleFactor)

    val dx = (canvas.width - (childWidth * scaleFactor)) / 2
    val dy = (canvas.height - (childHeight * scaleFactor)) / 2

    // Offsets arrive in dp, so they are converted with density and then scaled like the content;
    // 10 dp at density 2 and scale 1.6 shifts by 32 px.
    matrix.postTranslate(
        dx - canvasOffsetX * resourcesConfig.density * scaleFactor,
        dy - canvasOffsetY * resourcesConfig.density * scaleFactor
    )
    canvas.concat(matrix)
}

fun ViewportTransform.syncCamera(
    editorObjectView: EditorObjectView<out EditorObject>,
    resourcesConfig: ResourcesConfig
) {
    // Translation is converted from dp here, so unlike applyFitMatrix the offsets below are not
    // multiplied by density again.
    val canvasOffsetX = editorObjectView.editorObject.transformation.translation.x * resourcesConfig.density
    val canvasOffsetY = editorObjectView.editorObject.transformation.translation.y * resourcesConfig.density
    val childWidth = editorObjectView.renderer.width
    val childHeight = editorObjectView.renderer.height

    bitmapSize = SizeF(childWidth, childHeight)
    offset = SizeF(canvasOffsetX, canvasOffsetY)

    // Resetting first means each call rebuilds the transform instead of stacking on the previous
    // one.
    matrix.reset()
    val scaleFactor = min(
        this.resources.viewWidth / childWidth,
        this.resources.viewHeight / childHeight
    )
    // Handle size and touch radius grow with the fit scale, so they stay in proportion to the
    // content on screen.
    handleSize = 0.25f * scaleFactor
    touchRadius = 5f * scaleFactor
    matrix.postScale(scaleFactor, scaleFactor)

    val dx = (this.resources.viewWidth - (childWidth * scaleFactor)) / 2
    val dy = (this.resources.viewHeight - (childHeight * scaleFactor)) / 2

    matrix.postTranslate(
        dx - canvasOffsetX * scaleFactor,
        dy - canvasOffsetY * scaleFactor
    )
    recomputeMatrix()
}

private val tmpPoints = FloatArray(2)

fun decodeBitmapUnscaled(context: Context, @DrawableRes drawableId: Int): Bitmap {
    // inScaled = false stops BitmapFactory from scaling for screen density, so the bitmap keeps
    // the resource's own pixel dimensions.
    val options = BitmapFactory.Options().apply {
        inScaled = false
    }
    return BitmapFactory.decodeResource(context.resources, drawableId, options)
}
