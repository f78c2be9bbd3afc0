/*
 * Lets a cover product travel through an Android Parcel. writeToParcel flattens the fields in one
 * fixed order, and the CREATOR companion reads them back in that same order to rebuild an equal
 * instance. Any field that is added, removed or reordered must be changed in both methods
 * together, or later reads land on the wrong values.
 */
package com.talreza.android.base.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class CoverProduct(
    override val id: String,
    override val createdAt: Date,
    override val updatedAt: Date,
    override val name: String,
    override val description: String?,
    override val sortOrder: Int,
    override val thumbUrl: String,
    override val imageUrl: String,
    override val categoryId: String?,
    override val billing: String?,
    override val isFavorite: Boolean?
) : Product() {
    /**
     * Both dates are written with Java serialization, so reading them back gives new Date objects
     * that hold the same time.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.also {
            it.writeString(id)
            it.writeSerializable(createdAt)
            it.writeSerializable(updatedAt)
            it.writeString(name)
            it.writeString(description)
            it.writeInt(sortOrder)
            it.writeString(thumbUrl)
            it.writeString(imageUrl)
            it.writeString(categoryId)
            it.writeString(billing)
            // A presence flag, followed by the value only when one is set
            if (isFavorite == null) {
                it.writeInt(0)
            } else {
                // Example: true writes 1 then 1, false writes 1 then 0, and null writes only 0.
                it.writeInt(1)
                it.writeInt(if (isFavorite) 1 else 0)
            }
        }
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when it unparcels this class.
     */
    companion object CREATOR : Parcelable.Creator<CoverProduct> {
        override fun createFromParcel(parcel: Parcel): CoverProduct {
            // The !! throws NullPointerException if a null string was read where the constructor
            // needs a non-null value, and the Date casts below fail the same way.
            val id = parcel.readString()!!
            val createdAt = parcel.readSerializable() as Date
            val updatedAt = parcel.readSerializable() as Date
            val name = parcel.readString()!!
            val description = parcel.readString()
            val sortOrder = parcel.readInt()
            val thumbUrl = parcel.readString()!!
            val imageUrl = parcel.readString()!!
            val categoryId = parcel.readString()
            val billing = parcel.readString()
            // A 0 here means no favourite value follows; any other flag makes the next int the
            // value, and a nonzero value reads as true.
            var isFavoriteIsNull = parcel.readInt()
            val isFavorite = if (isFavoriteIsNull == 0) null else parcel.readInt() != 0
            return CoverProduct(
                id,
                createdAt,
                updatedAt,
                name,
                description,
                sortOrder,
                thumbUrl,
                imageUrl,
                categoryId,
                billing,
                isFavorite
            )
        }

        override fun newArray(size: Int): Array<CoverProduct?> {
            return arrayOfNulls(size)
        }

    }
}
