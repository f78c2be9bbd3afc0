/*
 * Holds a mutable 2D transform with translation, scale and rotation. The changes build on each
 * other: scale multiplies, so scale(2f, 2f) called twice makes scaleX 4, and translate adds.
 * toTransformation packs the current values into Float3 triples, with translateZ supplied by the
 * caller.
 */
package app.transform

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

/**
 * This class enables user changes to image state
 * (scales and translations)
 */
class TransformState(
    var translateX: Float = 0f,
    var translateY: Float = 0f,
    var scaleX: Float = 1f,
    var scaleY: Float = 1f,
    var rotation: Float = 0f
) {

    /**
     * Compares each value exactly against its default, so any tiny float drift left after scaling
     * makes this false.
     */
    val isIdentity: Boolean
        get() = translateX == 0f && translateY == 0f &&
            scaleX == 1f && scaleY == 1f && rotation == 0f

    fun reset() {
        translateX = 0f
        translateY = 0f
        scaleX = 1f
        scaleY = 1f
        rotation = 0f
    }

    fun scale(scaleX: Float, scaleY: Float) {
        this.scaleX *= scaleX
        this.scaleY *= scaleY
    }

    fun translate(x: Float, y: Float) {
        translateX += x
        translateY += y
    }

    fun toTransformation(translateZ: Float = 0f) =
        Transformation(
            Float3(translateX, translateY, translateZ),
            Float3(scaleX, scaleY),
            Float3(z = rotation)
        )
}
