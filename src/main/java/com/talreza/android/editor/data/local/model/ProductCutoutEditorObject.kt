/*
 * Represents a product cutout in the editor as a parcelable value holding id, texture, size,
 * transformation, and an optional path and optional color parameters. writeToParcel writes the
 * fields in a fixed order, and the CREATOR's createFromParcel reads them back in exactly that
 * order, so the two must always be changed together. Each nullable field is preceded by an int
 * marker: 0 means null, and 1 means the object's own writeToParcel output follows inline.
 */
package com.talreza.android.editor.data.local.model

import android.os.Parcel
import android.os.Parcelable
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import java.util.UUID

data class ProductCutoutEditorObject(
    override val id: UUID,
    override val texture: EditorObjectTexture,
    override val size: Float3,
    override val transformation: Transformation,
    override val path: EditorObjectPath?,
    override val colorParameters: EditorObjectColorParams?
) : ForegroundCutoutEditorObject() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeSerializable(id)
            writeParcelable(texture, flags)
            writeParcelable(size, flags)
            writeParcelable(transformation, flags)

            // The path is written through its own writeToParcel instead of writeParcelable, so no
            // class name is stored and the reader must call EditorObjectPath.CREATOR directly
            // rather than readParcelable.
            if (path == null) {
                writeInt(0)
            } else {
                writeInt(1)
                path.writeToParcel(out, flags)
            }

            if (colorParameters == null) {
                writeInt(0)
            } else {
                writeInt(1)
                colorParameters.writeToParcel(out, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProductCutoutEditorObject> =
            ProductCutoutEditorObjectCreator()

        private class ProductCutoutEditorObjectCreator :
            Parcelable.Creator<ProductCutoutEditorObject> {
            override fun createFromParcel(parcel: Parcel): ProductCutoutEditorObject {
                // The id comes first because writeToParcel writes it first; reading any field out
                // of turn would misalign every read after it.
                val id = parcel.readSerializable() as UUID
                // Named arguments are evaluated in the order written, so the reads run texture,
                // size, transformation, path marker, then color marker, matching the write order;
                // each !! throws if a required parcelable comes back null.
                return ProductCutoutEditorObject(
                    id = id,
                    texture = parcel.readParcelable(ProductCutoutEditorObject::class.java.classLoader)!!,
                    size = parcel.readParcelable(ProductCutoutEditorObject::class.java.classLoader)!!,
                    transformation = parcel.readParcelable(ProductCutoutEditorObject::class.java.classLoader)!!,
                    path = if (parcel.readInt() == 0) {
                        null
                    } else {
                        EditorObjectPath.CREATOR.createFromParcel(parcel)
                    },
                    colorParameters = if (parcel.readInt() != 0) {
                        // This tests for a nonzero marker, while the path branch tests for exactly
                        // 0; both agree on the 0/1 markers that writeToParcel produces.
                        EditorObjectColorParams.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<ProductCutoutEditorObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
