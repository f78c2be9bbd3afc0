/*
 * Holds a cutout object's id, texture, size, transformation, optional path and optional color
 * parameters, and carries it through an Android Parcel. The Parcel constructor must read the
 * fields in exactly the order that writeToParcel writes them. Each optional field is preceded by
 * an int flag: 0 means null, 1 means the value's own fields follow. CREATOR hands the framework
 * the creator that rebuilds single instances and arrays.
 */
package com.talreza.android.editor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation

import java.util.UUID

data class BackgroundCutoutEditorObject(
    override val id: UUID,
    override val texture: EditorObjectTexture,
    override val size: Float3,
    override val transformation: Transformation,
    override val path: EditorObjectPath?,
    override val colorParameters: EditorObjectColorParams?,
) : ForegroundCutoutEditorObject() {

    /**
     * The three !! make a missing texture, size or transformation throw NullPointerException.
     * After a non-zero flag the value is read directly through its CREATOR, because writeToParcel
     * wrote it with writeToParcel and not writeParcelable, so no class name precedes it.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as UUID,
        parcel.readParcelable(BackgroundCutoutEditorObject::class.java.classLoader)!!,
        parcel.readParcelable(BackgroundCutoutEditorObject::class.java.classLoader)!!,
        parcel.readParcelable(BackgroundCutoutEditorObject::class.java.classLoader)!!,
        if (parcel.readInt() == 0) null else EditorObjectPath.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else EditorObjectColorParams.CREATOR.createFromParcel(
            parcel
        ),
    )


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(id)
        parcel.writeParcelable(texture, flags)
        parcel.writeParcelable(size, flags)
        parcel.writeParcelable(transformation, flags)
        // The flag tells the reader whether any path fields follow. Without it, the reader would
        // consume the color data as path data.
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

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundCutoutEditorObject> =
            BackgroundCutoutEditorObjectCreator()
    }

    class BackgroundCutoutEditorObjectCreator : Parcelable.Creator<BackgroundCutoutEditorObject> {
        override fun createFromParcel(parcel: Parcel) = BackgroundCutoutEditorObject(parcel)

        override fun newArray(size: Int): Array<BackgroundCutoutEditorObject?> = arrayOfNulls(size)
    }
}
