/*
 * Passes a navigation result, made of a success flag and an optional PostActionType, through a
 * Parcel. writeToParcel and createFromParcel must keep the same field order: success as 1 or 0,
 * then a presence marker, then the enum name.
 */
package com.talreza.android.base.navigation.postAction

import android.os.Parcel
import android.os.Parcelable

data class PostAction(
    val success: Boolean,
    val type: PostActionType? = null
): Parcelable {
    companion object CREATOR : Parcelable.Creator<PostAction> {
        override fun createFromParcel(parcel: Parcel): PostAction {
            val success = parcel.readInt() != 0
            // A marker of 0 skips readString, and valueOf throws if the stored name matches no
            // constant.
            val type = if (parcel.readInt() == 0) null else PostActionType.valueOf(parcel.readString()!!)
            return PostAction(success, type)
        }

        override fun newArray(size: Int): Array<PostAction?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.let {
            it.writeInt(if (success) 1 else 0)
            if (type == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeString(type.name)
            }
        }
    }
}
