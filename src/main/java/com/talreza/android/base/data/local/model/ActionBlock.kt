/*
 * Wraps a no-argument callback with optional feature and source strings so it can be passed inside
 * a Parcel. writeToParcel and CREATOR must keep one field order: block, then feature, then source.
 */
package com.talreza.android.base.data.local.model

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.functions.Function0 as a_2
import kotlin.Unit as u_2
import java.io.Serializable

class ActionBlock(
    val block: a_2<u_2>,
    val feature: String? = null,
    val source: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int,
    ) {
        // The callback goes through Java serialization, so at runtime it must implement
        // Serializable or this cast throws.
        out.writeSerializable(block as Serializable)
        out.writeString(feature)
        out.writeString(source)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ActionBlock> =
            object : Parcelable.Creator<ActionBlock> {
                // Reads back in exactly the order written; the parameter here is the Parcel, not
                // the source string.
                override fun createFromParcel(source: Parcel) =
                    ActionBlock(
                        source.readSerializable() as a_2<u_2>,
                        source.readString(),
                        source.readString(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<ActionBlock?>(size)
            }
    }
}
