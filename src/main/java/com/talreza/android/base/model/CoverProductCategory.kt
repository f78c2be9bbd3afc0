/*
 * Lets a cover product category travel through an Android Parcel. The CREATOR companion rebuilds
 * an instance by reading the fields back in the exact order that writeToParcel writes them, so the
 * two methods must change together.
 */
package com.talreza.android.base.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CoverProductCategory(
    override val id: String,
    override val createdAt: Date,
    override val updatedAt: Date,
    override val name: String,
    override val sortOrder: Int,
    override val thumbUrl: String,
    override val parentId: String?,
    override val billing: String?
) : ProductCategory() {
    companion object CREATOR : Parcelable.Creator<CoverProductCategory> {
        override fun createFromParcel(parcel: Parcel): CoverProductCategory {
            // Here id, name and thumbUrl must come back non-null, or the !! throws. parentId and
            // billing may be null.
            val id = parcel.readString()!!
            val createdAt = parcel.readSerializable() as Date
            val updatedAt = parcel.readSerializable() as Date
            val name = parcel.readString()!!
            val sortOrder = parcel.readInt()
            val thumbUrl = parcel.readString()!!
            val parentId = parcel.readString()
            val billing = parcel.readString()
            return CoverProductCategory(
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

        override fun newArray(size: Int): Array<CoverProductCategory?> {
            return arrayOfNulls(size)
        }

    }

    /**
     * sortOrder is the only raw int in the sequence, and the dates sit in the second and third
     * slots. The reader expects this exact layout.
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
     * Returns 0 because none of the written values are file descriptors.
     */
    override fun describeContents() = 0
}
