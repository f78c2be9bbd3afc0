/*
 * Holds one product record that combines local bookkeeping (local timestamps, deleted and synced
 * flags) with server-side fields, and implements Parcelable so it can be passed through an Android
 * Parcel. writeToParcel writes the sixteen fields in a fixed order, and ProductCreator reads them
 * back in that same order, so the two must always change together.
 */
package com.talreza.android.base.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MyProduct(
    val id: Long?,
    val localCreatedAt: Date?,
    val localUpdatedAt: Date?,
    val deleted: Boolean,
    val synced: Boolean,

    val objectId: String?,
    val createdAt: Date?,
    val updatedAt: Date?,
    val userId: String?,
    val name: String?,
    val description: String?,
    val categoryId: String?,
    var category: String?,
    val thumbUrl: String?,
    val imageUrl: String?,
    val originalImageUrl: String?
): Parcelable {

    /**
     * Reading must follow writeToParcel's sequence exactly, because a single misplaced read shifts
     * every later field.
     */
    class ProductCreator : Parcelable.Creator<MyProduct> {
        override fun createFromParcel(parcel: Parcel): MyProduct {
            // The first int is a presence marker: 0 means id was null, and any other value means a
            // long follows. Booleans come back from ints, where any nonzero value is true.
            return MyProduct(
                (if (parcel.readInt() == 0) null else parcel.readLong()),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                (parcel.readInt() != 0),
                (parcel.readInt() != 0),
                parcel.readString(),
                parcel.readSerializable() as Date?,
                parcel.readSerializable() as Date?,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<MyProduct?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A nullable Long needs its own marker: id 42 writes 1 then 42, while a null id writes
        // only 0.
        if (id == null) {
            out.writeInt(0)
        }
        else {
            out.writeInt(1)
            out.writeLong(id)
        }
        out.writeSerializable(localCreatedAt)
        out.writeSerializable(localUpdatedAt)
        out.writeInt(if (deleted) 1 else 0)
        out.writeInt(if (synced) 1 else 0)

        out.writeString(objectId)
        out.writeSerializable(createdAt)
        out.writeSerializable(updatedAt)
        out.writeString(userId)
        out.writeString(name)
        out.writeString(description)
        out.writeString(categoryId)
        out.writeString(category)
        out.writeString(thumbUrl)
        out.writeString(imageUrl)
        out.writeString(originalImageUrl)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MyProduct> = ProductCreator()
    }
}
