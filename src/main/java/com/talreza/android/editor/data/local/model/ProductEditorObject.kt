/*
 * Represents a product in the editor as a parcelable value: id, texture, size, transformation and
 * optional color parameters, which default to null. It uses the same parcel layout as the cutout
 * variant but has no path slot, so its parcels are not interchangeable with the cutout's. Writes
 * and reads must stay in the same order, with a 0/1 int marker ahead of the optional color
 * parameters.
 */
package com.talreza.android.editor.data.local.model

import android.os.Parcel
import android.os.Parcelable
import com.talreza.android.base.graphics.Float3
import com.talreza.android.base.graphics.Transformation
import java.util.UUID

data class ProductEditorObject(
    override val id: UUID,
    override val texture: EditorObjectTexture,
    override val size: Float3,
    override val transformation: Transformation,
    override val colorParameters: EditorObjectColorParams? = null
) : ForegroundEditorObject() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeSerializable(id)
            writeParcelable(texture, flags)
            writeParcelable(size, flags)
            writeParcelable(transformation, flags)

            // A 0 marker alone stands for null; a 1 marker is followed by the color parameters'
            // inline writeToParcel output, which only EditorObjectColorParams.CREATOR can read
            // back.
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
        val CREATOR: Parcelable.Creator<ProductEditorObject> = ProductEditorObjectCreator()

        private class ProductEditorObjectCreator : Parcelable.Creator<ProductEditorObject> {
            override fun createFromParcel(parcel: Parcel): ProductEditorObject {
                // The id is read first and the remaining fields follow in argument order,
                // mirroring writeToParcel; the !! on each readParcelable throws if a required
                // field was missing.
                val id = parcel.readSerializable() as UUID
                return ProductEditorObject(
                    id = id,
                    texture = parcel.readParcelable(ProductEditorObject::class.java.classLoader)!!,
                    size = parcel.readParcelable(ProductEditorObject::class.java.classLoader)!!,
                    transformation = parcel.readParcelable(ProductEditorObject::class.java.classLoader)!!,
                    colorParameters = if (parcel.readInt() != 0) {
                        // Any nonzero marker is taken as present, so the color parameters are
                        // decoded in place from the following bytes.
                        EditorObjectColorParams.CREATOR.createFromParcel(parcel)
                    } else {
                        null
                    }
                )
            }

            override fun newArray(size: Int): Array<ProductEditorObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
