/*
 * Slider callback that forwards each new value to the fragment's editorViewModel through
 * setColorValue, tagged as the opacity colour filter.
 */
package app.editor.color

import com.talreza.android.editor.impl.ui.tool.color.ColorFilterType
import com.talreza.android.editor.impl.ui.tool.color.ColorToolBottomSheetFragment

/**
 * Forwards opacity slider changes to [ColorToolBottomSheetFragment.editorViewModel].
 */
class OpacityChangeHandler(
    private val fragment: ColorToolBottomSheetFragment
) : (Float) -> Unit {

    override fun invoke(value: Float) {
        fragment.editorViewModel.setColorValue(value, ColorFilterType.OPACITY)
    }
}
