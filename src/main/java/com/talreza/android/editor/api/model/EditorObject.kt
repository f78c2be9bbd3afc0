package com.talreza.android.editor.api.model

import android.os.Parcelable

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

import java.util.UUID

/** Base class for objects listed in object tree.*/
sealed class EditorObject : Parcelable {

    /** UUID of an object */
    abstract val id: UUID

    /** Texture */
    abstract val texture: EditorObjectTexture?

    /** Size of the Object */
    abstract val size: Float3

    /** Transformation properties of the Object */
    abstract val transformation: Transformation

    /**
     *  Color parameters such as hue, saturation, contrast, brightness, opacity etc.
     *  The final render of an object without this fields is obviously the same as
     *  [colorParameters] with values set to default, see
     *  [EditorObjectColorParams.Companion.createDefault].
     */
    abstract val colorParameters: EditorObjectColorParams?
}
