/*
 * Holds a cover object with a nullable texture and an optional content transformation in addition
 * to the transformation, path and color parameters it shares with the cutout objects.
 * writeToParcel and the Parcel constructor must agree on field order. Order: id, texture, size,
 * transformation, contentTransformation, path flag and path, color flag and colors.
 */
package com.talreza.android.editor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

import java.util.UUID

data class CoverEditorObject(
    override val id: UUID,
    override val texture: EditorObjectTexture?,
    override val size: Float3,
    override val transformation: Transformation,
    val contentTransformation: Transformation? = null,
    override val path: EditorObjectPath? = null,
    override val colorParameters: EditorObjectColorParams? = null,
) : ForegroundCutoutEditorObject() {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeParcelable(texture, flags)
        parcel.writeParcelable(size, flags)
        parcel.writeParcelable(transformation, flags)
        // writeParcelable accepts null and readParcelable returns null for it, so texture and
        // contentTransformation need no separate flag, unlike path and colorParameters.
        parcel.writeParcelable(contentTransformation, flags)
        if (path == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            path.writeToParcel(parcel, flags)
        }
        if (colorParameters == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            colorParameters.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    /**
     * Texture and contentTransformation are read without !!, so a null written for either survives
     * the round trip. Size and transformation still throw if they come back null.
     */
    constructor(parcel: Parcel) : this(
        id = parcel.readSerializable() as UUID,
        texture = parcel.readParcelable(CoverEditorObject::class.java.classLoader),
        size = parcel.readParcelable(CoverEditorObject::class.java.classLoader)!!,
        transformation = parcel.readParcelable(CoverEditorObject::class.java.classLoader)!!,
        contentTransformation = parcel.readParcelable(CoverEditorObject::class.java.classLoader),
        path = if (parcel.readInt() == 0) null else EditorObjectPath.CREATOR.createFromParcel(parcel),
        colorParameters = if (parcel.readInt() == 0) null else EditorObjectColorParams.CREATOR.createFromParcel(parcel)
    )


    companion object {

        // @JvmField exposes CREATOR as the static field that the Parcelable framework looks up.
        @JvmField
        val CREATOR: Parcelable.Creator<CoverEditorObject> =
            CoverEditorObject.CoverEditorObjectCreator()
    }

    class CoverEditorObjectCreator : Parcelable.Creator<CoverEditorObject> {
        override fun createFromParcel(parcel: Parcel) = CoverEditorObject(parcel)

        override fun newArray(size: Int): Array<CoverEditorObject?> = arrayOfNulls(size)
    }
}
