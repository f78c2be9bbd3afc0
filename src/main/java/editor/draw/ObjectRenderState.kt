/*
 * Holds an object's pixel size, its texture and the matrix that maps texture pixels onto that
 * size. setObject converts the model's dp size with density, fills center, rect and corners, and
 * then calls updateMatrix. updateMatrix does nothing until width, height and a texture are all
 * set. After that it scales the texture to the object size and, for cover objects, applies the
 * content translation, scale and rotation.
 */
package editor.draw

import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import com.talreza.android.base.graphics.Transformation
import com.talreza.android.editor.api.model.CoverEditorObject
import com.talreza.android.editor.api.model.EditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams

class ObjectRenderState(
    private val resourcesConfig: ResourcesConfig,
    editorObject: EditorObject?
) {

    var width = 0f
    var height = 0f

    var texture: Bitmap? = null
    var textureWidth = 0
    var textureHeight = 0
    var editorObject: EditorObject? = editorObject
    val center: FloatArray = FloatArray(2)
    val rect = RectF()
    val corners: FloatArray = FloatArray(8)
    var colorParams: EditorObjectColorParams? = editorObject?.colorParameters

    val isReady: Boolean
        get() = width > 0 && height > 0 && texture != null

    init {
        // At this point texture is still null, so updateMatrix returns early, before matrix and
        // the origin arrays below are initialized in declaration order.
        editorObject?.let { setObject(it) }
    }

    fun setObject(editorObject: EditorObject) {
        this.editorObject = editorObject
        colorParams = editorObject.colorParameters
        // size must be non-null here, or the !! throws.
        width = editorObject.size!!.x * resourcesConfig.density
        height = editorObject.size.y * resourcesConfig.density
        center[0] = width / 2
        center[1] = height / 2
        // Indexed assignment calls RectF.set(0, 0, width, height).
        rect[0f, 0f, width] = height
        corners[0] = 0f
        corners[1] = 0f
        corners[2] = width
        corners[3] = 0f
        corners[4] = 0f
        corners[5] = height
        corners[6] = width
        corners[7] = height
        updateMatrix()
    }

    val matrix = Matrix()
    private val origin = FloatArray(2)
    private val mappedOrigin = FloatArray(2)

    fun rotateMatrix(rotation: Float) {
        // origin stays at (0, 0), so this finds where the texture's top-left currently lands and
        // pivots about that point.
        matrix.mapPoints(mappedOrigin, origin)
        matrix.postRotate(rotation, mappedOrigin[0], mappedOrigin[1])
    }

    fun scaleMatrix(x: Float, y: Float) {
        matrix.mapPoints(mappedOrigin, origin)
        matrix.postScale(x, y, mappedOrigin[0], mappedOrigin[1])
    }

    fun updateMatrix() {
        if (!isReady) {
            return
        }
        matrix.reset()
        // Maps texture pixels to object pixels; a 400x200 texture on a 200x100 px object scales by
        // 0.5 on both axes.
        matrix.postScale(width / textureWidth, height / textureHeight)
        val editorObject = editorObject
        var ct: Transformation? = null
        if (editorObject is CoverEditorObject) {
            ct = editorObject.contentTransformation
        }
        ct?.let {
            val translation = ct!!.translation
            val scale = ct.scale
            val rotation = ct!!.rotation
            val translateX = translation.x * resourcesConfig.density
            val translateY = translation.y * resourcesConfig.density
            matrix.postTranslate(translateX, translateY)
            scaleMatrix(scale.x, scale.y)
            rotateMatrix(rotation.z)
        }
    }
}
