/*
 * Holds one cover product category as an immutable ProductCategory that can be sent through a
 * Parcel. The eight fields are written in the order id, createdAt, updatedAt, name, sortOrder,
 * thumbUrl, parentId, billing, and createFromParcel reads them back in that exact sequence. A null
 * parentId can mark a category with no parent.
 */
package com.talreza.android.product.data.local.model

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class CoverProductCategory(override val id: String, override val createdAt: Date, override val updatedAt: Date,
                                override val name: String, override val sortOrder: Int, override val thumbUrl: String,
                                override val parentId: String?, override val billing: String?) : ProductCategory() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // createdAt and updatedAt are written as Serializable objects, and the reader casts them
        // back to Date.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(name)
        parcel.writeInt(sortOrder)
        parcel.writeString(thumbUrl)
        parcel.writeString(parentId)
        parcel.writeString(billing)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoverProductCategory> = object : Parcelable.Creator<CoverProductCategory> {
            override fun createFromParcel(parcel: Parcel): CoverProductCategory {
                // The arguments are read left to right, matching writeToParcel. id, name and
                // thumbUrl are asserted non-null with !!, so a null string in any of them throws,
                // while parentId and billing stay nullable.
                return CoverProductCategory(parcel.readString()!!,
                                            parcel.readSerializable() as Date, parcel.readSerializable() as Date,
                                            parcel.readString()!!, parcel.readInt(), parcel.readString()!!,
                                            parcel.readString(),
                                            parcel.readString())
            }

            override fun newArray(i: Int): Array<CoverProductCategory?> {
                return arrayOfNulls(i)
            }
        }
    }
}
