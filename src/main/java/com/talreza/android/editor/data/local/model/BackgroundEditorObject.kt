/*
 * Carries a background layer's id, texture, size, transformation and optional color parameters,
 * and flattens them to a Parcel and back. writeToParcel and CREATOR share one field order, with an
 * int flag before the nullable color parameters.
 */
package com.talreza.android.editor.data.local.model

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
    override val colorParameters: EditorObjectColorParams? = null,
) : EditorObject() {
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
        // Writes 1 then the parameters inline, or just 0 when absent; CREATOR checks this flag
        // before reading any parameter bytes.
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
        val CREATOR: Parcelable.Creator<BackgroundEditorObject> =
            object : Parcelable.Creator<BackgroundEditorObject> {
                // Reads id, texture, size, transformation, then the color flag, mirroring
                // writeToParcel; texture, size and transformation must not be null.
                override fun createFromParcel(source: Parcel) =
                    BackgroundEditorObject(
                        source.readSerializable() as UUID,
                        source.readParcelable(BackgroundEditorObject::class.java.classLoader)!!,
                        source.readParcelable(BackgroundEditorObject::class.java.classLoader)!!,
                        source.readParcelable(BackgroundEditorObject::class.java.classLoader)!!,
                        if (source.readInt() == 0) null else EditorObjectColorParams.CREATOR.createFromParcel(source),
                    )

                override fun newArray(size: Int) = arrayOfNulls<BackgroundEditorObject?>(size)
            }
    }
}
