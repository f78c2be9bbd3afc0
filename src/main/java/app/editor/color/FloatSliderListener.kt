package app.editor.color

import com.google.android.material.slider.Slider

/**
 * Forwards the slider's value changes to [callback].
 */
class FloatSliderListener(
    private val callback: (Float) -> Unit
) : Slider.OnChangeListener {

    /**
     * fromUser is ignored, so value changes made in code also reach callback.
     */
    override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
        callback(value)
    }
}
