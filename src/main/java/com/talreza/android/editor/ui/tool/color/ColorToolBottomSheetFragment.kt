/*
 * Builds a bottom sheet with five sliders for hue, saturation, brightness, contrast and opacity,
 * and ties them to the colorAdjuster of the activity-scoped EditorViewModel. When the binding is
 * created, each slider gets a value-change adapter and a per-channel touch listener. The
 * adjuster's LiveData streams are observed through observer objects that take an index from
 * DEFAULT_INDEX up to DEFAULT_INDEX+3, and the tool observers also take the binding. Each
 * decorative track background is sized to its slider's track. The sheet wraps its content and
 * opens fully expanded. On dismissal it asks the shared adjuster to reset its color values.
 */
package com.talreza.android.editor.ui.tool.color

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.activityViewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.slider.Slider
import com.talreza.android.R
import com.talreza.android.editor.ui.EditorViewModel
import databinding.FragmentColorToolBinding
import colortool.ChannelCallback
import colortool.ChannelChangeListener
import colortool.BrightnessTouchCallback
import colortool.ColorStateObserver
import colortool.ContrastTouchCallback
import colortool.HueTouchCallback
import colortool.OpacityTouchCallback
import colortool.SaturationTouchCallback
import colortool.SliderTouchAdapter
import colortool.ToolStateObserver
import colortool.ToolValueObserver

class ColorToolBottomSheetFragment :
    Hilt_ColorToolBottomSheetFragment(R.layout.fragment_color_tool) {

    /**
     * Scoped to the activity, so this fragment and any other activityViewModels caller share one
     * instance, and adjuster state outlives the sheet.
     */
    private val viewModel: EditorViewModel by activityViewModels()

    /**
     * Clears the root's background to transparent and returns the same view; a null view passes
     * through as null.
     */
    override fun configureView(view: View?): View? {
        view?.setBackgroundColor(Color.TRANSPARENT);
        return view;
    }

    /**
     * The cast throws ClassCastException if the layout's binding is not FragmentColorToolBinding;
     * viewLifecycleOwner lets binding expressions follow LiveData only while the view exists.
     */
    override fun onBindingCreated(binding: ViewDataBinding) {
        (binding as FragmentColorToolBinding).apply {
            lifecycleOwner = viewLifecycleOwner
            viewModel = this@ColorToolBottomSheetFragment.viewModel

            // Value change listeners
            colorToolHue.addOnChangeListener(SliderTouchAdapter(HueTouchCallback(this@ColorToolBottomSheetFragment)))
            // Each slider gets the same adapter type wrapped around a callback for its own
            // channel, all built from this fragment.
            colorToolSaturation.addOnChangeListener(SliderTouchAdapter(SaturationTouchCallback(this@ColorToolBottomSheetFragment)))
            colorToolBrightness.addOnChangeListener(SliderTouchAdapter(BrightnessTouchCallback(this@ColorToolBottomSheetFragment)))
            colorToolContrast.addOnChangeListener(SliderTouchAdapter(ContrastTouchCallback(this@ColorToolBottomSheetFragment)))
            colorToolOpacity.addOnChangeListener(SliderTouchAdapter(OpacityTouchCallback(this@ColorToolBottomSheetFragment)))

            // Touch listeners per channel
            colorToolHue.addOnSliderTouchListener(ChannelChangeListener(ColorChannel.HUE,ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX),ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX+1)))
            // Every channel listener carries its ColorChannel constant and two ChannelCallback
            // instances built with index 0 and index 1.
            colorToolSaturation.addOnSliderTouchListener(ChannelChangeListener(ColorChannel.SATURATION,ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX),ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX+1)))
            colorToolBrightness.addOnSliderTouchListener(ChannelChangeListener(ColorChannel.BRIGHTNESS,ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX),ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX+1)))
            colorToolContrast.addOnSliderTouchListener(ChannelChangeListener(ColorChannel.CONTRAST,ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX),ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX+1)))
            colorToolOpacity.addOnSliderTouchListener(ChannelChangeListener(ColorChannel.OPACITY,ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX),ChannelCallback(this@ColorToolBottomSheetFragment, DEFAULT_INDEX+1)))

            // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so a
            // recreated view does not stack observers. State and value observers receive the
            // binding plus an index, here 1, 1, 2, 2 and 3.
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.isColorAvailable().observe(viewLifecycleOwner, ToolStateObserver(this@ColorToolBottomSheetFragment, this, DEFAULT_INDEX+1))
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.isColorVisible().observe(viewLifecycleOwner, ToolValueObserver(this@ColorToolBottomSheetFragment, this, DEFAULT_INDEX+1))
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.isAdjusterActive().observe(viewLifecycleOwner, ToolStateObserver(this@ColorToolBottomSheetFragment, this, DEFAULT_INDEX+2))
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.isColorEnabled().observe(viewLifecycleOwner, ToolValueObserver(this@ColorToolBottomSheetFragment, this, DEFAULT_INDEX+2))
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.getColorFlag().observe(viewLifecycleOwner, ToolStateObserver(this@ColorToolBottomSheetFragment, this, DEFAULT_INDEX+3))
            // Match the track backgrounds to the slider tracks
            colorToolHue.syncTrackSize(colorToolTrackBackgroundHue)
            // Each background view takes its slider's trackHeight and trackWidth as its own layout
            // height and width.
            colorToolSaturation.syncTrackSize(colorToolTrackBackgroundSaturation)
            colorToolBrightness.syncTrackSize(colorToolTrackBackgroundBrightness)
            colorToolContrast.syncTrackSize(colorToolTrackBackgroundContrast)
            colorToolOpacity.syncTrackSize(colorToolTrackBackgroundOpacity)

            // Updating values
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.getColorSignal().observe(viewLifecycleOwner, ColorStateObserver(this@ColorToolBottomSheetFragment, DEFAULT_INDEX))
            // ColorStateObserver gets index 0 for the signal and index 1 for the params, with no
            // binding. The two tool observers below take index 0.
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.getColorParams().observe(viewLifecycleOwner, ColorStateObserver(this@ColorToolBottomSheetFragment, DEFAULT_INDEX + 1))
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.getAdjusterSignal().observe(viewLifecycleOwner, ToolStateObserver(this@ColorToolBottomSheetFragment, this, DEFAULT_INDEX))
            this@ColorToolBottomSheetFragment.viewModel.colorAdjuster.getColorTool().observe(viewLifecycleOwner, ToolValueObserver(this@ColorToolBottomSheetFragment, this, DEFAULT_INDEX))
        }
    }

    /**
     * Layout params are reset before the state is set. skipCollapsed makes a hide from the
     * expanded state go straight to hidden, without stopping at collapsed.
     */
    override fun createBehavior(view: View): BottomSheetBehavior<View> {
        return BottomSheetBehavior.from(view).apply {
            resetLayoutParams(view)
            state = BottomSheetBehavior.STATE_EXPANDED
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    /**
     * Writes WRAP_CONTENT into both dimensions of the existing params object and assigns it back,
     * which makes the view request a new layout; the same view is returned.
     */
    override fun resetLayoutParams(view: View): View = view.apply {
        layoutParams = layoutParams.apply {
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    /**
     * Sizes the given view from this slider's track size rather than from the slider's own bounds.
     */
    private fun Slider.syncTrackSize(view: View) {
        view.layoutParams = view.layoutParams.apply {
            height = trackHeight
            width = trackWidth
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A DialogFragment style has to be set before its dialog is created, which is why this
        // runs in onCreate.
        setStyle(
            STYLE_NORMAL,
            R.style.BottomSheetNoDimStyle
        )
    }

    /**
     * The adjuster lives in the activity-scoped view model, so its values are reset here before
     * the base dismissal runs.
     */
    override fun onDismiss(dialog: DialogInterface) {
        viewModel.colorAdjuster.resetColorValues()
        super.onDismiss(dialog)
    }

    companion object {
        /**
         * The base that the observer and callback indexes above are offset from.
         */
        const val DEFAULT_INDEX = 0
    }
}
