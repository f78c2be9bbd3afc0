/*
 * Names the five color properties that the color tool's sliders adjust.
 */
package com.talreza.android.editor.impl.ui.tool.color

enum class ColorChannel {
    HUE,
    SATURATION,
    BRIGHTNESS,
    CONTRAST,
    OPACITY
}
