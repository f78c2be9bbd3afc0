/*
 * Holds the colour tool's slider values, ranges and UI events, and writes the combined colour
 * parameters back onto the selected editor object. The five slider LiveData come from the editor
 * history's state store and are all sources of one MediatorLiveData. setColorValue writes a single
 * slider, and commit or apply copy the mediator's current value onto the selection. updateState
 * and syncFromSelection push values the other way, from the selected object or from currentParams
 * into the sliders.
 */
package app.editor.color

import analytics2.AnalyticsHandler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.base.LiveDataObserver
import app.editor.util.asMutableLiveData
import app.editor2.EditorStateSource
import app.editor2.ForegroundEditorObjects
import app.livedata.SingleEventLiveData
import app.support.withColorParams
import com.talreza.android.editor.api.model.BackgroundEditorObject
import com.talreza.android.editor.api.model.EditorObjectColorParams
import com.talreza.android.editor.api.model.EditorState
import com.talreza.android.editor.api.model.ForegroundEditorObject
import com.talreza.android.editor.api.model.reportUnexpectedState
import com.talreza.android.editor.impl.ui.tool.color.ColorFilterType
import editor.state.EditorHistory

/**
 * Also exposes EditorStateSource and ForegroundEditorObjects by delegating to editorActions and
 * objectActions, so calls such as selectObject and addForegroundObject reach those objects.
 */
class ColorToolViewModel(
    private val editorStore: EditorHistory,
    private val navigator: AnalyticsHandler,
    private val editorActions: EditorStateSource,
    private val objectActions: ForegroundEditorObjects,
) : ColorToolContract, EditorStateSource by editorActions, ForegroundEditorObjects by objectActions {

    /**
     * A mediator fed by the five slider LiveData registered in init. applyColorToSelection and
     * syncFromSelection both read its value.
     */
    private val colorParamsLive = MediatorLiveData<EditorObjectColorParams>()
    override val colorParams: MediatorLiveData<EditorObjectColorParams> get() = colorParamsLive

    /**
     * Captured once from the history's state store. updateState, syncSlidersToParams and
     * setColorValue all write into these same instances.
     */
    private val hueLive: LiveData<Float> = editorStore.stateStore.hue
    private val saturationLive: LiveData<Float> = editorStore.stateStore.saturation
    private val brightnessLive: LiveData<Float> = editorStore.stateStore.brightness
    private val contrastLive: LiveData<Float> = editorStore.stateStore.contrast
    private val opacityLive: LiveData<Float> = editorStore.stateStore.opacity

    override val hue: LiveData<Float> get() = hueLive
    /**
     * Slider bounds as (lower, upper). Hue spans -π to π, about -3.1416 to 3.1416. Saturation and
     * contrast span 0 to 2, brightness -0.5 to 0.5, and opacity 0 to 1.
     */
    override val hueRange = Pair(-Math.PI.toFloat(), Math.PI.toFloat())
    override val saturation: LiveData<Float> get() = saturationLive
    override val saturationRange = Pair(0f, 2f)
    override val brightness: LiveData<Float> get() = brightnessLive
    override val brightnessRange = Pair(-0.5f, 0.5f)
    override val contrast: LiveData<Float> get() = contrastLive
    override val contrastRange = Pair(0f, 2f)
    override val opacity: LiveData<Float> get() = opacityLive
    override val opacityRange = Pair(0f, 1f)

    private val resetEventLive = SingleEventLiveData<Unit>()
    override val resetEvent: LiveData<Unit> get() = resetEventLive

    private val colorFilterTypeLive = SingleEventLiveData<ColorFilterType>()
    override val colorFilterType: LiveData<ColorFilterType> get() = colorFilterTypeLive
    private val enableHue = SingleEventLiveData<Boolean>()
    override val hueEnabled: LiveData<Boolean> get() = enableHue
    private val enableSaturation = SingleEventLiveData<Boolean>()
    override val saturationEnabled: LiveData<Boolean> get() = enableSaturation
    private val enableContrast = SingleEventLiveData<Boolean>()
    override val contrastEnabled: LiveData<Boolean> get() = enableContrast
    private val enableBrightness = SingleEventLiveData<Boolean>()
    override val brightnessEnabled: LiveData<Boolean> get() = enableBrightness
    private val enableOpacity = SingleEventLiveData<Boolean>()
    override val opacityEnabled: LiveData<Boolean> get() = enableOpacity
    private val foregroundSelected = MutableLiveData(true)
    override val isForegroundSelected: LiveData<Boolean> get() = foregroundSelected

    private val commitEventLive = SingleEventLiveData<Unit>()
    override val commitEvent: LiveData<Unit> get() = commitEventLive

    /**
     * Starts at the default parameters and is never reassigned in this class. syncSlidersToParams
     * pushes it into the sliders, and syncFromSelection compares it with the mediator value.
     */
    private var currentParams: EditorObjectColorParams = EditorObjectColorParams.createDefault()

    /**
     * Registers each slider LiveData as a mediator source, each with its own LiveDataObserver
     * bound to this view model.
     */
    init {
        observeSlider(hueLive)
        observeSlider(saturationLive)
        observeSlider(brightnessLive)
        observeSlider(contrastLive)
        observeSlider(opacityLive)
    }

    /**
     * Only Selected states refresh the sliders. Idle, ChoosingCover and Drawing leave everything
     * unchanged.
     */
    override fun updateState(state: EditorState) {
        val shouldSync = when (state) {
            is EditorState.Selected -> true
            is EditorState.Idle, is EditorState.ChoosingCover, is EditorState.Drawing -> false
        }

        if (shouldSync) {
            if (state is EditorState.Selected) {
                // Copies the object's stored parameters into the sliders. If the object has no
                // parameters, the sliders fall back to currentParams instead. A null opacity
                // becomes 1f, the top of opacityRange.
                state.editorObject.colorParameters?.let { params ->
                    hueLive.asMutableLiveData().value = params.hue
                    saturationLive.asMutableLiveData().value = params.saturation
                    brightnessLive.asMutableLiveData().value = params.brightness
                    contrastLive.asMutableLiveData().value = params.contrast
                    opacityLive.asMutableLiveData().value = params.opacity ?: 1f
                } ?: syncSlidersToParams()
                (state.editorObject is ForegroundEditorObject).let { isForeground ->
                    foregroundSelected.asMutableLiveData().value = isForeground
                }
            } else {
                state.reportUnexpectedState(navigator)
            }
        }
    }

    override fun syncFromSelection() {
        val state = editorActions.currentState
        if (state is EditorState.Selected) {
            // A null mediator value also counts as different, so a history entry is recorded
            // before the sliders are rewritten from currentParams.
            if (currentParams != colorParamsLive.value) {
                editorStore.recordNewEdit()
            }
            syncSlidersToParams()
        } else {
            // Any state other than Selected is reported through the analytics handler, and the
            // sliders are left untouched.
            state.reportUnexpectedState(navigator)
        }
    }

    override fun cancel() {
        // Always records a history entry, whether or not anything changed. The colour sheet calls
        // it when a slider touch starts, so undo returns to the colours from before the drag.
        editorStore.recordNewEdit()
    }

    override fun setObjectColorParams(params: EditorObjectColorParams) {
        colorParams2.asMutableLiveData().value = params
    }

    override fun postReset() {
        resetEventLive.asMutableLiveData().value = Unit
    }

    override fun postCommit() {
        commitEventLive.asMutableLiveData().value = Unit
    }

    /**
     * Does the same work as commitColorChange, since both delegate to applyColorToSelection.
     */
    override fun applyColorChange() {
        applyColorToSelection()
    }

    override fun setColorFilterType(type: ColorFilterType) {
        colorFilterTypeLive.asMutableLiveData().value = type
    }

    /**
     * Writes only the slider for the given type, and that LiveData is also a mediator source. For
     * example, (0.2f, BRIGHTNESS) sets brightness to 0.2f and leaves the other four sliders
     * unchanged. Any other type is ignored.
     */
    override fun setColorValue(value: Float, type: ColorFilterType) {
        when (type) {
            ColorFilterType.BRIGHTNESS -> brightness.asMutableLiveData().value = value
            ColorFilterType.CONTRAST -> contrast.asMutableLiveData().value = value
            ColorFilterType.SATURATION -> saturation.asMutableLiveData().value = value
            ColorFilterType.HUE -> hue.asMutableLiveData().value = value
            ColorFilterType.OPACITY -> opacity.asMutableLiveData().value = value
            else -> Unit
        }
    }

    override fun commitColorChange() {
        applyColorToSelection()
    }

    /**
     * Called once per slider from init. Adding the same source a second time with a new observer
     * would make MediatorLiveData throw IllegalArgumentException.
     */
    private fun observeSlider(source: LiveData<Float>) {
        val observer = LiveDataObserver(this)
        colorParamsLive.addSource(source, observer)
    }

    /**
     * Pushes every field of currentParams into the matching slider LiveData. Opacity is written as
     * it stands, without the 1f fallback that updateState uses.
     */
    private fun syncSlidersToParams() {
        val params = currentParams
        hueLive.asMutableLiveData().value = params.hue
        saturationLive.asMutableLiveData().value = params.saturation
        brightnessLive.asMutableLiveData().value = params.brightness
        contrastLive.asMutableLiveData().value = params.contrast
        opacityLive.asMutableLiveData().value = params.opacity
    }

    /**
     * Nothing is applied while no slider has emitted yet.
     */
    private fun applyColorToSelection() {
        val params = colorParamsLive.value ?: return
        val state = editorActions.currentState
        // A selected background object is written to the background LiveData. A selected
        // foreground object is added and then selected again. Every other state is ignored.
        when (state) {
            is EditorState.Selected.Background -> {
                val updated =
                    state.editorObject.withColorParams(params) as
                        BackgroundEditorObject

                background.asMutableLiveData().value = updated
            }

            is EditorState.Selected.Foreground -> {
                val updated =
                    state.editorObject.withColorParams(params) as
                        ForegroundEditorObject
                // addForegroundObject runs before selectObject, and both receive the updated
                // object.
                objectActions.addForegroundObject(updated)
                editorActions.selectObject(updated)
            }

            else -> Unit
        }
    }
}
