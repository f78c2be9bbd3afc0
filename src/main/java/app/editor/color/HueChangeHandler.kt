/*
 * Slider callback that forwards each new value to the fragment's editorViewModel through
 * setColorValue, marked as the hue filter.
 */
package app.editor.color

import com.talreza.android.editor.impl.ui.tool.color.ColorFilterType
import com.talreza.android.editor.impl.ui.tool.color.ColorToolBottomSheetFragment

/**
 * Forwards hue slider changes to [ColorToolBottomSheetFragment.editorViewModel].
 */
class HueChangeHandler(
    private val fragment: ColorToolBottomSheetFragment
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        fragment.editorViewModel.setColorValue(value, ColorFilterType.HUE)
    }
}
