/*
 * Carries a latitude and longitude as floats and lets Android pass the pair between components
 * through a Parcel, reading the two fields back in the order they were written.
 */
package com.talreza.android.base.support.model

import android.os.Parcel
import android.os.Parcelable

data class CoarseLocation(val latitude: Float, val longitude: Float) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeFloat(latitude)
            writeFloat(longitude)
        }
    }

    override fun describeContents() = 0

    class ParcelCreator : Parcelable.Creator<CoarseLocation> {
        /**
         * Reads latitude first, then longitude, matching writeToParcel; changing the order on only
         * one side would silently swap the coordinates.
         */
        override fun createFromParcel(parcel: Parcel) =
            CoarseLocation(parcel.readFloat(), parcel.readFloat())

        override fun newArray(size: Int) = arrayOfNulls<CoarseLocation?>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CoarseLocation> = ParcelCreator()
    }
}
