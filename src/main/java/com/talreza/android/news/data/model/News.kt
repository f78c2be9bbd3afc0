/*
 * Models one news entry that Jackson reads from JSON and that is passed between Android components
 * as a Parcelable. Parceling is written by hand, so writeToParcel and CREATOR.createFromParcel
 * must handle the six fields in the same order.
 */
package com.talreza.android.news.data.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonFormat
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.util.Date

/**
 * Unknown JSON keys are skipped. The date must be a string in the given pattern, with milliseconds
 * and no time zone part.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class News constructor(
    @JsonProperty("title") val title: String,
    @JsonProperty("category") val category: String,
    @JsonProperty("color") val color: String,
    @JsonProperty("date") @JsonFormat(shape = JsonFormat.Shape.STRING, pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS") val date: Date,
    @JsonProperty("thumbUrl") val thumbUrl: String,
    @JsonProperty("link") val link: String
) : Parcelable {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(title)
        out.writeString(category)
        out.writeString(color)
        // The Date is written as a Serializable, so createFromParcel must read it back with
        // readSerializable at this same position.
        out.writeSerializable(date)
        out.writeString(thumbUrl)
        out.writeString(link)

    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<News> {
        /**
         * Each readString()!! throws if the parcel holds a null in that slot.
         */
        override fun createFromParcel(parcel: Parcel): News {
            return News(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as Date,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<News?> {
            return arrayOfNulls(size)
        }
    }
}
