/*
 * Holds per-object hue, saturation, brightness, contrast and optional opacity; it can be parceled
 * on Android and read from JSON, with Jackson skipping unknown fields.
 */
package com.talreza.android.editor.data.local.model

import android.os.Parcelable

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import kotlinx.parcelize.Parcelize

/**
 * Describes the color based parameters applied to an EditorObject.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Parcelize
data class EditorObjectColorParams(
    val hue: Float,
    val saturation: Float,
    val brightness: Float,
    val contrast: Float,
    val opacity: Float?,
) : Parcelable {
    companion object {
        /**
         * Builds parameters from the constants below: hue 0, saturation 1, brightness 0, contrast
         * 1 and opacity 1, with opacity set rather than null.
         */
        fun createDefault(): EditorObjectColorParams =
            EditorObjectColorParams(
                hue = DEFAULT_HUE,
                saturation = DEFAULT_SATURATION,
                brightness = DEFAULT_BRIGHTNESS,
                contrast = DEFAULT_CONTRAST,
                opacity = DEFAULT_OPACITY,
            )

        const val DEFAULT_HUE = 0f
        const val DEFAULT_SATURATION = 1f
        const val DEFAULT_BRIGHTNESS = 0f
        const val DEFAULT_CONTRAST = 1f
        const val DEFAULT_OPACITY = 1f
    }
}
