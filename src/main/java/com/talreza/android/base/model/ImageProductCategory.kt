/*
 * Lets an image product category travel through an Android Parcel. writeToParcel lays out eight
 * values in a fixed order, and the CREATOR companion reads them in that same order, so both
 * methods must change together.
 */
package com.talreza.android.base.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ImageProductCategory(
    override val id: String,
    override val createdAt: Date,
    override val updatedAt: Date,
    override val name: String,
    override val sortOrder: Int,
    override val thumbUrl: String,
    override val parentId: String?,
    override val billing: String?
) : ProductCategory() {
    companion object CREATOR : Parcelable.Creator<ImageProductCategory> {
        override fun createFromParcel(parcel: Parcel): ImageProductCategory {
            // Reading a null into id, name or thumbUrl throws at the !!. A slot that does not hold
            // a Date fails at the cast.
            val id = parcel.readString()!!
            val createdAt = parcel.readSerializable() as Date
            val updatedAt = parcel.readSerializable() as Date
            val name = parcel.readString()!!
            val sortOrder = parcel.readInt()
            val thumbUrl = parcel.readString()!!
            val parentId = parcel.readString()
            val billing = parcel.readString()
            return ImageProductCategory(
                id,
                createdAt,
                updatedAt,
                name,
                sortOrder,
                thumbUrl,
                parentId,
                billing
            )
        }

        override fun newArray(size: Int): Array<ImageProductCategory?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * parentId and billing come last and may be written as null. The reader restores them as null
     * without any extra flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(id)
            it.writeSerializable(createdAt)
            it.writeSerializable(updatedAt)
            it.writeString(name)
            it.writeInt(sortOrder)
            it.writeString(thumbUrl)
            it.writeString(parentId)
            it.writeString(billing)
        }
    }

    /**
     * Returns 0 because no file descriptors are among the written values.
     */
    override fun describeContents() = 0
}
