/*
 * Lets an image product travel through an Android Parcel, field by field, in one fixed sequence.
 * writeToParcel sets that sequence and the CREATOR companion reads it back to build an equal
 * instance. The nullable favourite flag takes one or two ints, depending on whether it has a
 * value, so both methods must keep the same sequence.
 */
package com.talreza.android.base.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class ImageProduct(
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
     * Nullable strings such as description, categoryId and billing are written directly, because
     * Parcel keeps a null string distinct from an empty one.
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
                // For example, false is stored as the pair 1, 0, while null leaves just a single
                // 0.
                it.writeInt(1)
                it.writeInt(if (isFavorite) 1 else 0)
            }
        }
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ImageProduct> {
        /**
         * Each read must mirror a write in writeToParcel. The !! on id, name, thumbUrl and
         * imageUrl throws if one of them comes back null.
         */
        override fun createFromParcel(parcel: Parcel): ImageProduct {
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
            // A flag of 0 yields null without reading further; otherwise one more int is consumed,
            // and any nonzero value becomes true.
            var isFavoriteIsNull = parcel.readInt()
            val isFavorite = if (isFavoriteIsNull == 0) null else parcel.readInt() != 0
            return ImageProduct(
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

        /**
         * Gives the framework an all-null array of the requested size, ready to be filled.
         */
        override fun newArray(size: Int): Array<ImageProduct?> {
            return arrayOfNulls(size)
        }

    }
}
