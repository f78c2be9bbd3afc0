/*
 * Holds one image product as an immutable Product that can pass through a Parcel or be created
 * from a stored Room row. The parcel layout is ten fields: id, createdAt, updatedAt, name,
 * description, sortOrder, thumbUrl, imageUrl, categoryId, billing. The writer and CREATOR must
 * keep this order identical. fromRoom maps each RoomProduct field to the parameter of the same
 * name.
 */
package com.talreza.android.product.data.local.model

import android.os.Parcel
import android.os.Parcelable

import room.RoomProduct

import java.util.Date

data class ImageProduct(override val id: String, override val createdAt: Date, override val updatedAt: Date, override val name: String,
                        override val description: String?, override val sortOrder: Int, override val thumbUrl: String,
                        override val imageUrl: String, override val categoryId: String?, override val billing: String?) : Product() {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // Dates are stored through Java serialization and cast back to Date on read.
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
        parcel.writeString(name)
        parcel.writeString(description)
        parcel.writeInt(sortOrder)
        parcel.writeString(thumbUrl)
        parcel.writeString(imageUrl)
        parcel.writeString(categoryId)
        parcel.writeString(billing)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageProduct> = object : Parcelable.Creator<ImageProduct> {
            override fun createFromParcel(parcel: Parcel): ImageProduct {
                // The reads happen left to right in write order. The !! on id, name, thumbUrl and
                // imageUrl throws on a null string, and the other three strings are allowed to be
                // null.
                return ImageProduct(parcel.readString()!!, parcel.readSerializable() as Date, parcel.readSerializable() as Date,
                                    parcel.readString()!!, parcel.readString(), parcel.readInt(),
                                    parcel.readString()!!, parcel.readString()!!, parcel.readString(),
                                    parcel.readString())
            }

            override fun newArray(i: Int): Array<ImageProduct?> {
                return arrayOfNulls(i)
            }
        }

        // Maps a stored Room product row to an image product
        fun fromRoom(roomProduct: RoomProduct): ImageProduct {
            // The fields are passed by position, so a swap between two String parameters would
            // compile silently and store values in the wrong fields.
            return ImageProduct(roomProduct.id, roomProduct.createdAt, roomProduct.updatedAt, roomProduct.name,
                                roomProduct.description, roomProduct.sortOrder, roomProduct.thumbUrl, roomProduct.imageUrl,
                                roomProduct.categoryId, roomProduct.billing)
        }
    }
}
