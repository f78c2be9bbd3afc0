/*
 * Carries a cutout layer's id, texture, size, transformation and optional path and color
 * parameters, and flattens them to a Parcel and back. writeToParcel writes fields in one fixed
 * order and CREATOR reads them in that same order. Each nullable field is preceded by an int flag,
 * 0 for null and 1 for present, so the reader knows whether to call the nested CREATOR.
 */
package com.talreza.android.editor.data.local.model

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
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        out.writeSerializable(id)
        out.writeParcelable(texture, flags)
        out.writeParcelable(size, flags)
        out.writeParcelable(transformation, flags)
        // The nested path is written inline with its own writeToParcel, not writeParcelable, so no
        // class name is stored and the reader must call EditorObjectPath.CREATOR directly.
        path.also {
            if (it != null) {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }
        colorParameters.also {
            if (it != null) {
                out.writeInt(1)
                it.writeToParcel(out, flags)
            } else {
                out.writeInt(0)
            }
        }
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<BackgroundCutoutEditorObject> =
            object : Parcelable.Creator<BackgroundCutoutEditorObject> {
                // Field order must match writeToParcel exactly, since a Parcel has no field names.
                override fun createFromParcel(source: Parcel) =
                    BackgroundCutoutEditorObject(
                        source.readSerializable() as UUID,
                        source.readParcelable(BackgroundCutoutEditorObject::class.java.classLoader)!!,
                        source.readParcelable(BackgroundCutoutEditorObject::class.java.classLoader)!!,
                        source.readParcelable(BackgroundCutoutEditorObject::class.java.classLoader)!!,
                        if (source.readInt() == 0) null else EditorObjectPath.CREATOR.createFromParcel(source),
                        if (source.readInt() == 0) null else EditorObjectColorParams.CREATOR.createFromParcel(source),
                    )

                override fun newArray(size: Int) = arrayOfNulls<BackgroundCutoutEditorObject?>(size)
            }
    }
}
