/*
 * Shows a bottom sheet with five sliders for hue, saturation, brightness, contrast and opacity,
 * all bound to the activity-scoped EditorViewModel. Each slider gets two listeners. One is a
 * change listener that passes values to a handler for its property. The other is a touch listener
 * tagged with a ColorChannel, and all five touch listeners share two ColorHolder objects. LiveData
 * observers built with this fragment, the binding and a number update the panel from the view
 * model. Each track background view is resized to its slider's track.
 */
package com.talreza.android.editor.impl.ui.tool.color

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.editor.color.BrightnessChangeHandler
import app.editor.color.ColorFilterSliderListener
import app.editor.color.ColorHolder
import app.editor.color.ColorObserver
import app.editor.color.ColorStateObserver
import app.editor.color.ColorValueObserver
import app.editor.color.ContrastChangeHandler
import app.editor.color.FloatSliderListener
import app.editor.color.HueChangeHandler
import app.editor.color.OpacityChangeHandler
import app.editor.color.SaturationChangeHandler
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider
import com.talreza.android.R
import com.talreza.android.editor.impl.ui.EditorViewModel
import editor.binding.SliderPanelBinding

class ColorToolBottomSheetFragment :
    Hilt_ColorToolBottomSheetFragment<SliderPanelBinding>(
        R.layout.fragment_color_tool
    ) {


    val editorViewModel by activityViewModels<EditorViewModel>()
    /**
     * Clears the view's own background, so only the sheet style shows behind the sliders.
     */
    override fun prepareView(view: View): View = view.apply { setBackgroundColor(Color.TRANSPARENT) }

    /**
     * The sheet is sized to wrap its content before the state is set. skipCollapsed makes hiding
     * skip the collapsed stop.
     */
    override fun setupBehavior(view: View): BottomSheetBehavior<View> = view.let {
        BottomSheetBehavior.from(it).apply {
            // Despite its name, the override below sets both width and height to WRAP_CONTENT.
            it.matchParentHeight()
            state = BottomSheetBehavior.STATE_EXPANDED
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun bindBinding(binding: SliderPanelBinding) = binding.run {
        lifecycleOwner = viewLifecycleOwner
        viewModel = editorViewModel

        // Variable names do not match the properties. The pairs are major for hue, minor for
        // saturation, thin for brightness, medium for contrast and track for opacity. Keep these
        // pairs when rewiring sliders.
        val minorSlideListener = FloatSliderListener(SaturationChangeHandler(this@ColorToolBottomSheetFragment))
        val majorSlideListener = FloatSliderListener(HueChangeHandler(this@ColorToolBottomSheetFragment))
        val thinSlideListener = FloatSliderListener(BrightnessChangeHandler(this@ColorToolBottomSheetFragment))
        val mediumSlideListener = FloatSliderListener(ContrastChangeHandler(this@ColorToolBottomSheetFragment))
        val trackSlideListener = FloatSliderListener(OpacityChangeHandler(this@ColorToolBottomSheetFragment))

        colorToolHue.addOnChangeListener(majorSlideListener)
        colorToolSaturation.addOnChangeListener(minorSlideListener)
        colorToolBrightness.addOnChangeListener(thinSlideListener)
        colorToolContrast.addOnChangeListener(mediumSlideListener)
        colorToolOpacity.addOnChangeListener(trackSlideListener)

        // Color Listener
        val colorListener0 = ColorHolder(this@ColorToolBottomSheetFragment, 0)
        // These two holders, with indices 0 and 1, are passed to every touch listener below.
        // Touches on any slider therefore reach the same pair.
        val colorListener1 = ColorHolder(this@ColorToolBottomSheetFragment, 1)

        // Color Filters
        val minorColorListener = ColorFilterSliderListener(ColorChannel.SATURATION, colorListener0, colorListener1)
        val majorColorListener = ColorFilterSliderListener(ColorChannel.HUE, colorListener0, colorListener1)
        val thinColorListener = ColorFilterSliderListener(ColorChannel.BRIGHTNESS, colorListener0, colorListener1)
        val mediumColorListener = ColorFilterSliderListener(ColorChannel.CONTRAST, colorListener0, colorListener1)
        val trackColorListener = ColorFilterSliderListener(ColorChannel.OPACITY, colorListener0, colorListener1)

        // Touch listeners get start and stop events for a drag. They are separate from the change
        // listeners, which get each value update.
        colorToolHue.addOnSliderTouchListener(majorColorListener)
        colorToolSaturation.addOnSliderTouchListener(minorColorListener)
        colorToolBrightness.addOnSliderTouchListener(thinColorListener)
        colorToolContrast.addOnSliderTouchListener(mediumColorListener)
        colorToolOpacity.addOnSliderTouchListener(trackColorListener)

        // ColorObserver and ColorValueObserver reuse the same numbers: hue and saturation both get
        // 1, and brightness and contrast both get 2. A number alone does not identify a property.
        editorViewModel.hueEnabled.observe(viewLifecycleOwner, ColorObserver(this@ColorToolBottomSheetFragment, this, 1))
        editorViewModel.saturationEnabled.observe(viewLifecycleOwner, ColorValueObserver(this@ColorToolBottomSheetFragment, this, 1))
        editorViewModel.brightnessEnabled.observe(viewLifecycleOwner, ColorObserver(this@ColorToolBottomSheetFragment, this, 2))
        editorViewModel.contrastEnabled.observe(viewLifecycleOwner, ColorValueObserver(this@ColorToolBottomSheetFragment, this, 2))
        editorViewModel.opacityEnabled.observe(viewLifecycleOwner, ColorObserver(this@ColorToolBottomSheetFragment, this, 3))

        // Size each track background to its slider's track
        syncTrackSize(colorToolHue, colorToolTrackBackgroundHue)
        // The track size is copied once, at bind time, so a later change to a slider's track size
        // is not applied to its background.
        syncTrackSize(colorToolSaturation, colorToolTrackBackgroundSaturation)
        syncTrackSize(colorToolBrightness, colorToolTrackBackgroundBrightness)
        syncTrackSize(colorToolContrast, colorToolTrackBackgroundContrast)
        syncTrackSize(colorToolOpacity, colorToolTrackBackgroundOpacity)

        // LiveData hands its latest value to a newly added observer once the view lifecycle is
        // started. These observers therefore receive the current state without waiting for a
        // change.
        editorViewModel.commitEvent.observe(viewLifecycleOwner, ColorStateObserver(this@ColorToolBottomSheetFragment, 1))
        editorViewModel.colorFilterType.observe(viewLifecycleOwner, ColorObserver(this@ColorToolBottomSheetFragment, this, 0))
        editorViewModel.colorParams.observe(viewLifecycleOwner, ColorValueObserver(this@ColorToolBottomSheetFragment, this, 0))
    }

    /**
     * Changes the view's existing layout params in place and then assigns them back, so that a new
     * layout is requested. For example, a track 300 px wide and 12 px high gives a 300×12
     * background.
     */
    fun syncTrackSize(project: Slider, leftDivider: View) = leftDivider.run {
        layoutParams = layoutParams.apply {
            height = project.trackHeight
            width = project.trackWidth
        }
    }

    override fun View.matchParentHeight(): View = apply {
        layoutParams = layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero is the normal dialog style in DialogFragment. The style must be set here in
        // onCreate, before the dialog is created, or it has no effect.
        setStyle(DEFAULT_FLAGS, R.style.BottomSheetNoDimStyle)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }
}
