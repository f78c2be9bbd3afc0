/*
 * Declares what a colour tool screen needs from its view model. For each of hue, saturation,
 * brightness, contrast and opacity there is a LiveData value and a Pair range, and there are
 * enabled flags, reset and commit events, and a foreground-selected flag. Sliders report values
 * through setColorValue and the active filter through setColorFilterType. commitColorChange or
 * applyColorChange write the combined colorParams to the selection. updateState and
 * syncFromSelection refresh the sliders from the editor state.
 */
package app.editor.color

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.impl.ui.tool.color.ColorFilterType

interface ColorToolContract {
    val colorParams: MediatorLiveData<EditorObjectColorParams>
    val hue: LiveData<Float>
    val hueRange: Pair<Float, Float>
    val saturation: LiveData<Float>
    val saturationRange: Pair<Float, Float>
    val brightness: LiveData<Float>
    val brightnessRange: Pair<Float, Float>
    val contrast: LiveData<Float>
    val contrastRange: Pair<Float, Float>
    val opacity: LiveData<Float>
    val opacityRange: Pair<Float, Float>

    val resetEvent: LiveData<Unit>
    val colorFilterType: LiveData<ColorFilterType>
    val hueEnabled: LiveData<Boolean>
    val saturationEnabled: LiveData<Boolean>
    val brightnessEnabled: LiveData<Boolean>
    val contrastEnabled: LiveData<Boolean>
    val opacityEnabled: LiveData<Boolean>
    val isForegroundSelected: LiveData<Boolean>
    val commitEvent: LiveData<Unit>


    fun updateState(state: EditorState)
    fun syncFromSelection()
    fun cancel()

    fun setObjectColorParams(params: EditorObjectColorParams)

    fun postReset()

    fun postCommit()

    fun applyColorChange()

    fun setColorFilterType(type: ColorFilterType)

    fun setColorValue(value: Float, type: ColorFilterType)

    fun commitColorChange()
}
