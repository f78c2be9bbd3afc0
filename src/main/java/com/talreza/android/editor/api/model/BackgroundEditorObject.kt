/*
 * Holds a background object's id, texture, size, transformation and optional color parameters, and
 * serializes it through an Android Parcel. The Parcel constructor reads the fields in the order
 * writeToParcel writes them. The color parameters sit behind a presence flag, 0 for null and 1 for
 * a value that follows.
 */
package com.talreza.android.editor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

import java.util.UUID

data class BackgroundEditorObject(
    override val id: UUID,
    override val texture: EditorObjectTexture,
    override val size: Float3,
    override val transformation: Transformation,
    override val colorParameters: EditorObjectColorParams? = null
) : EditorObject() {

    /**
     * The !! calls throw if texture, size or transformation was written as null. Only a non-zero
     * flag makes the reader consume the color fields.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readParcelable(BackgroundEditorObject::class.java.classLoader)!!,
        parcel.readParcelable(BackgroundEditorObject::class.java.classLoader)!!,
        parcel.readParcelable(BackgroundEditorObject::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else EditorObjectColorParams.CREATOR.createFromParcel(parcel)
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeParcelable(texture, flags)
        parcel.writeParcelable(size, flags)
        parcel.writeParcelable(transformation, flags)
        // The value is written inline without a class name, so the reader must call
        // EditorObjectColorParams.CREATOR itself.
        if (colorParameters == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            colorParameters.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundEditorObject> = BackgroundEditorObjectCreator()
    }

    class BackgroundEditorObjectCreator : Parcelable.Creator<BackgroundEditorObject> {
        override fun createFromParcel(parcel: Parcel) = BackgroundEditorObject(parcel)

        override fun newArray(size: Int): Array<BackgroundEditorObject?> = arrayOfNulls(size)
    }
}
