package app.editor.color

import androidx.lifecycle.Observer
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.impl.ui.tool.color.ColorToolBottomSheetFragment
import editor.binding.SliderPanelBinding

/**
 * Colour sheet observers, one class per argument shape; kind picks the source. Kinds 1 to 3 turn
 * a slider on or off: hue, brightness and opacity here, saturation and contrast in
 * ColorValueObserver. Kind 0 here: a slider touch began, so the colours from before the drag are
 * recorded for undo.
 */
class ColorObserver(
    private val fragment: ColorToolBottomSheetFragment,
    private val binding: SliderPanelBinding,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.editorViewModel.cancel()
            1 -> binding.colorToolHue.isEnabled = value as Boolean
            2 -> binding.colorToolBrightness.isEnabled = value as Boolean
            else -> binding.colorToolOpacity.isEnabled = value as Boolean
        }
    }
}

/**
 * Kind 0 previews the combined slider values on the selected object; 1 and 2 turn the saturation
 * and contrast sliders on or off.
 */
class ColorValueObserver(
    private val fragment: ColorToolBottomSheetFragment,
    private val binding: SliderPanelBinding,
    private val kind: Int,
) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> fragment.editorViewModel.setObjectColorParams(value as EditorObjectColorParams)
            1 -> binding.colorToolSaturation.isEnabled = value as Boolean
            else -> binding.colorToolContrast.isEnabled = value as Boolean
        }
    }
}

/**
 * Kind 1: the sheet's done button committed the colours, so the sheet closes.
 */
class ColorStateObserver(private val fragment: ColorToolBottomSheetFragment, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        if (kind == 1) fragment.dismiss()
    }
}
