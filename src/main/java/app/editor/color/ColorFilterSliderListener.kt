/*
 * Touch listener for one filter's slider. When a drag starts, it marks that filter type as active
 * on the editor view model. When the drag ends, it calls commitColorChange and then postReset, so
 * the reset event is posted only after the change has been committed.
 */
package app.editor.color

import com.google.android.material.slider.Slider
import com.talreza.android.editor.impl.ui.tool.color.ColorFilterType

/**
 * Handles slider touch events for a single color filter type.
 */
class ColorFilterSliderListener(
    private val colorFilterType: ColorFilterType,
    private val firstHolder: ColorHolder,
    private val secondHolder: ColorHolder
) : Slider.OnSliderTouchListener {

    override fun onStartTrackingTouch(slider: Slider) {
        secondHolder.fragment.editorViewModel.setColorFilterType(colorFilterType)
    }

    override fun onStopTrackingTouch(slider: Slider) {
        val fragment = firstHolder.fragment
        fragment.editorViewModel.run {
            commitColorChange()
            postReset()
        }
    }
}
