/*
 * Slider callback that passes each new value to the fragment's editorViewModel through
 * setColorValue, tagged as the brightness colour filter.
 */
package app.editor.color

import com.talreza.android.editor.impl.ui.tool.color.ColorFilterType
import com.talreza.android.editor.impl.ui.tool.color.ColorToolBottomSheetFragment

/**
 * Forwards brightness slider changes to [ColorToolBottomSheetFragment.editorViewModel].
 */
class BrightnessChangeHandler(
    private val fragment: ColorToolBottomSheetFragment
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        fragment.editorViewModel.setColorValue(value, ColorFilterType.BRIGHTNESS)
    }
}
