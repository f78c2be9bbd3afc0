package com.talreza.android.editor.api.data.remote.model.twod

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.talreza.android.base.model.CoverProduct
import com.talreza.android.base.model.ImageProduct
import com.talreza.android.base.model.Product
import java.util.Date

@JsonIgnoreProperties(ignoreUnknown = true)
data class RemoteProduct(
    @JsonProperty("id") val id: String,
    @JsonProperty("categoryId") val categoryId: String?,
    @JsonProperty("thumbUrl") val thumbUrl: String,
    @JsonProperty("type") val type: String,
    @JsonProperty("description") val description: String?,
    @JsonProperty("name") val name: String,
    @JsonProperty("asset") val asset: Map<String, String>,
    @JsonProperty("isFavorite") val isFavorite: Boolean,
    @JsonProperty("billing") val billing: String?
) : Parcelable {
    fun map(): Any = mapToProduct()

    /**
     * "cover2D" becomes a CoverProduct; every other type, unknown ones included, falls back to
     * ImageProduct. Both get the current time for their two dates, and an empty image URL when
     * asset has no "imageUrl" key.
     */
    fun mapToProduct(): Product = when (type) {
        "cover2D" -> {
            CoverProduct(
                id,
                Date(),
                Date(),
                name,
                description,
                1,
                thumbUrl,
                asset["imageUrl"] ?: "",
                categoryId,
                billing,
                isFavorite
            )
        }
        else -> {
            ImageProduct(
                id,
                Date(),
                Date(),
                name,
                description,
                1,
                thumbUrl,
                asset["imageUrl"] ?: "",
                categoryId,
                billing,
                isFavorite
            )
        }
    }
 
    /**
     * Describe the kinds of special objects contained in this Parcelable's
     * marshaled representation.
     * @return a bitmask indicating the set of special object types marshalled by the Parcelable.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Flatten this object in to a Parcel.
     * @param out The Parcel in which the object's data should be written.
     * @param i Additional flags about how the object should be written. May be 0 or [Parcelable.PARCELABLE_WRITE_RETURN_VALUE].
     */
    override fun writeToParcel(out: Parcel, i: Int) {
        // Field order here must match createFromParcel exactly; a Parcel stores no field names.
        out.writeString(id)
        out.writeString(categoryId)
        out.writeString(thumbUrl)
        out.writeString(type)
        out.writeString(description)
        out.writeString(name)
        // The map is written as a count followed by key/value pairs, e.g. {"imageUrl": "a"} writes
        // 1, "imageUrl", "a".
        out.writeInt(asset.size)
        for ((key, value) in asset) {
            out.writeString(key)
            out.writeString(value)
        }
        // Booleans are written as 1 or 0 and read back as nonzero.
        out.writeInt(if (isFavorite) 1 else 0)
        out.writeString(billing)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RemoteProduct> = object : Parcelable.Creator<RemoteProduct> {
            /**
             * Create a new instance of the Parcelable class, instantiating it
             * from the given Parcel whose data had previously been written by
             * [Parcelable.writeToParcel].
             */
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel): RemoteProduct {
                // These fields are written non-null, so the !! reads fail only on a parcel from a
                // mismatched writer.
                val id:String = parcel.readString()!!
                val categoryId:String? = parcel.readString()
                val thumbUrl:String = parcel.readString()!!
                val type:String = parcel.readString()!!
                val description:String? = parcel.readString()
                val name:String = parcel.readString()!!
                val size = parcel.readInt()
                // LinkedHashMap keeps the written order; the unchecked cast below assumes no null
                // keys or values were written.
                val asset = LinkedHashMap<String?, String?>(size)
                repeat(size) {
                    asset.put(parcel.readString(), parcel.readString())
                }
                val isFavorite: Boolean = parcel.readInt() != 0
                val billing: String? = parcel.readString()
                return RemoteProduct(id, categoryId, thumbUrl, type, description, name, asset as Map<String, String>, isFavorite, billing)
            }

            /**
             * Create a new array of the Parcelable class.
             */
            override fun newArray(i: Int): Array<RemoteProduct?> {
                return arrayOfNulls(i)
            }
        }
    }
}
