/*
 * Holds the hue, saturation, brightness, contrast and optional opacity of an object. The same
 * values are carried through Jackson JSON and an Android Parcel. The Parcel layout is four floats
 * followed by a flag and then opacity only when the flag is 1.
 */
package com.talreza.android.editor.api.model

import android.os.Parcel
import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * ignoreUnknown lets JSON with extra keys deserialize instead of failing. The JsonProperty names
 * bind each key to its constructor parameter.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class EditorObjectColorParams(
    @JsonProperty("hue") val hue: Float,
    @JsonProperty("saturation") val saturation: Float,
    @JsonProperty("brightness") val brightness: Float,
    @JsonProperty("contrast") val contrast: Float,
    @JsonProperty("opacity") val opacity: Float?,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        parcel.readFloat(),
        if (parcel.readInt() == 0) null else parcel.readFloat()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(hue)
        parcel.writeFloat(saturation)
        parcel.writeFloat(brightness)
        parcel.writeFloat(contrast)
        // A null opacity writes only the 0 flag, so the reader must not read a fifth float in that
        // case.
        if (opacity == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeFloat(opacity)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        const val DEFAULT_HUE = 0f

        const val DEFAULT_SATURATION = 1f

        const val DEFAULT_BRIGHTNESS = 0f

        const val DEFAULT_CONTRAST = 1f

        const val DEFAULT_OPACITY = 1f

        /**
         * createDefault sets opacity to a concrete 1f rather than null.
         */
        fun createDefault() = EditorObjectColorParams(
            hue = DEFAULT_HUE,
            saturation = DEFAULT_SATURATION,
            brightness = DEFAULT_BRIGHTNESS,
            contrast = DEFAULT_CONTRAST,
            opacity = DEFAULT_OPACITY
        )

        @JvmField
        val CREATOR: Parcelable.Creator<EditorObjectColorParams> =
            EditorObjectColorParamsCreator()
    }

    class EditorObjectColorParamsCreator : Parcelable.Creator<EditorObjectColorParams> {
        override fun createFromParcel(parcel: Parcel) = EditorObjectColorParams(parcel)

        override fun newArray(size: Int): Array<EditorObjectColorParams?> = arrayOfNulls(size)
    }
}
