/*
 * Groups translation, scale and rotation as Float3 values. The defaults are zero translation, unit
 * scale and zero rotation, and the whole value is flattened into a Parcel as nine floats.
 */
package com.talreza.android.base.graphics

import android.os.Parcel
import android.os.Parcelable

/**
 * Represents a transformation
 */
data class Transformation(
    val translation: Float3 = Float3(),
    val scale: Float3 = Float3(1f, 1f, 1f),
    val rotation: Float3 = Float3(),
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order (translation, scale, rotation) must match the three reads in
     * createFromParcel, because the floats carry no field names.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        translation.writeToParcel(out, flags)
        scale.writeToParcel(out, flags)
        rotation.writeToParcel(out, flags)
    }

    class ParcelCreator : Parcelable.Creator<Transformation> {
        override fun createFromParcel(parcel: Parcel): Transformation {
            return Transformation(
                Float3.CREATOR.createFromParcel(parcel),
                Float3.CREATOR.createFromParcel(parcel),
                Float3.CREATOR.createFromParcel(parcel),
            )
        }

        override fun newArray(size: Int): Array<Transformation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Transformation> =
            ParcelCreator()
    }
}
