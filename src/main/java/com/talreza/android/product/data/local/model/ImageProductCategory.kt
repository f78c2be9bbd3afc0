/*
 * Parcelable category model whose fields cross a Parcel in a fixed order. writeToParcel writes
 * them one by one, and CREATOR rebuilds an instance by calling the private Parcel constructor,
 * which reads the same sequence back.
 */
package com.talreza.android.product.data.local.model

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

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ImageProductCategory> = object : Parcelable.Creator<ImageProductCategory> {
            override fun createFromParcel(source: Parcel): ImageProductCategory = ImageProductCategory(source)

            override fun newArray(size: Int): Array<ImageProductCategory?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads follow the write order in writeToParcel exactly, so changing the order on one side
     * misaligns every later field; the non-null fields are asserted with !!.
     */
    private constructor(source: Parcel) : this(source.readString()!!, source.readSerializable() as Date, source.readSerializable() as Date, source.readString()!!, source.readInt(), source.readString()!!, source.readString(), source.readString())

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        // Dates are written with writeSerializable, so the constructor casts readSerializable back
        // to Date.
        dest.writeSerializable(createdAt)
        dest.writeSerializable(updatedAt)
        dest.writeString(name)
        dest.writeInt(sortOrder)
        dest.writeString(thumbUrl)
        dest.writeString(parentId)
        dest.writeString(billing)
    }
}
