/*
 * Holds a three-component float value that Jackson maps from the x, y and z JSON fields and that
 * can travel in a Parcel. The arithmetic operators work component by component.
 */
package com.talreza.android.base.graphics

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Represents a 3D float point
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Float3(
    @JsonProperty("x") val x: Float = 0f,
    @JsonProperty("y") val y: Float = 0f,
    @JsonProperty("z") val z: Float = 0f
) : Parcelable {

    operator fun times(other: Float3): Float3 {
        return Float3(x * other.x, y * other.y, z * other.z)
    }

    /**
     * Division follows float rules with no check, so a zero divisor component gives Infinity or
     * NaN. For example, Float3(2f, 4f, 0f) / Float3(2f, 0f, 0f) is (1, Infinity, NaN).
     */
    operator fun div(other: Float3): Float3 {
        return Float3(x / other.x, y / other.y, z / other.z)
    }

    operator fun plus(other: Float3): Float3 {
        return Float3(x + other.x, y + other.y, z + other.z)
    }

    operator fun minus(other: Float3): Float3 {
        return Float3(x - other.x, y - other.y, z - other.z)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes exactly three floats, in x, y, z order, with no header. ParcelCreator reads them back
     * in the same order, and Transformation relies on this fixed size.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeFloat(x)
        out.writeFloat(y)
        out.writeFloat(z)
    }

    class ParcelCreator : Parcelable.Creator<Float3> {
        override fun createFromParcel(parcel: Parcel): Float3 {
            return with(parcel) {
                Float3(
                    readFloat(),
                    readFloat(),
                    readFloat(),
                )
            }
        }

        override fun newArray(size: Int): Array<Float3?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Float3> =
            ParcelCreator()
    }
}
