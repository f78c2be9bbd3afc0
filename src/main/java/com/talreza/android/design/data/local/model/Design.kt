/*
 * Holds one design's identity, type, file URLs, data, device and server timestamps and sync state,
 * and lets Android pass it between components as a Parcelable. The private parcel constructor
 * reads values back in exactly the order writeToParcel writes them, and the CREATOR companion
 * sends createFromParcel into that constructor.
 */
package com.talreza.android.design.data.local.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Design(
    val id: Long,
    val userId: String,
    val objectId: String?,
    val type: DesignType,
    val name: String,
    val thumbUrl: String?,
    val imageUrl: String?,
    val objectCount: Int,
    val designData: String?,
    val localDesignData: String?,
    val deviceCreatedAt: Date,
    val deviceUpdatedAt: Date,
    val synced: Boolean,
    val deleted: Boolean?,
    val createdAt: Date,
    val updatedAt: Date,
) : Parcelable {
    /**
     * Each read must stay in step with writeToParcel, because moving or dropping one call shifts
     * every later value. The !! reads rely on userId, type and name being non-null properties when
     * they were written.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString(),
        DesignType.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readInt() != 0,
        kotlin.run {
            // A zero marker means no deleted flag was written
            val hasDeleted = parcel.readInt()
            // For example, deleted = false was written as 1 then 0, so this reads the marker 1 and
            // then returns false.
            if (hasDeleted == 0) null else parcel.readInt() != 0
        },
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(userId)
        parcel.writeString(objectId)
        // Stores the enum constant name, such as TWO_DEE rather than 2d, so that valueOf on the
        // read side can restore it.
        parcel.writeString(type.name)
        parcel.writeString(name)
        parcel.writeString(thumbUrl)
        parcel.writeString(imageUrl)
        parcel.writeInt(objectCount)
        parcel.writeString(designData)
        parcel.writeString(localDesignData)
        parcel.writeSerializable(deviceCreatedAt)
        parcel.writeSerializable(deviceUpdatedAt)
        parcel.writeInt(if (synced) 1 else 0)
        // A present deleted flag is written as a 1 marker followed by its value
        if (deleted == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (deleted) 1 else 0)
        }
        parcel.writeSerializable(createdAt)
        parcel.writeSerializable(updatedAt)
    }

    override fun describeContents(): Int = 0

    val count: Int
        get() = objectCount

    companion object CREATOR : Parcelable.Creator<Design> {
        override fun createFromParcel(parcel: Parcel): Design = Design(parcel)

        override fun newArray(size: Int): Array<Design?> = arrayOfNulls(size)
    }
}
