/*
 * Keeps final references to the twenty-one colour tool views and a mutable view model slot, and
 * does nothing beyond storing them. Brightness, contrast, hue, opacity and saturation each have a
 * Slider, a text view and a track background view under matching field names. The remaining views
 * are a background, a barrier, a container, an icon, a title and a positive action text. A model
 * is meant to be assigned through the abstract setViewModel, which the subclass implements.
 */
package editor.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.slider.Slider;
import com.talreza.android.editor.impl.ui.EditorViewModel;

/**
 * Holds the colour tool panel views (fragment_color_tool) and the view model bound to them.
 */
public abstract class SliderPanelBinding extends ViewDataBinding {

    /**
     * Views in the alphabetical order of their ids, as data binding passes them.
     */
    public SliderPanelBinding(final Object bindingComponent, final View root, final int localFieldCount,
                              final View colorToolBackground,
                              final Barrier colorToolBarrier,
                              final Slider colorToolBrightness,
                              final AppCompatTextView colorToolBrightnessText,
                              final ConstraintLayout colorToolContainer,
                              final Slider colorToolContrast,
                              final AppCompatTextView colorToolContrastText,
                              final Slider colorToolHue,
                              final AppCompatTextView colorToolHueText,
                              final AppCompatImageView colorToolIcon,
                              final Slider colorToolOpacity,
                              final AppCompatTextView colorToolOpacityText,
                              final AppCompatTextView colorToolPositive,
                              final Slider colorToolSaturation,
                              final AppCompatTextView colorToolSaturationText,
                              final AppCompatTextView colorToolTitle,
                              final View colorToolTrackBackgroundBrightness,
                              final View colorToolTrackBackgroundContrast,
                              final View colorToolTrackBackgroundHue,
                              final View colorToolTrackBackgroundOpacity,
                              final View colorToolTrackBackgroundSaturation) {
        // localFieldCount reserves the observable slots the subclass will use. Every view argument
        // is then stored unchanged, so a null argument becomes a null field.
        super(bindingComponent, root, localFieldCount);
        this.colorToolBackground = colorToolBackground;
        this.colorToolBarrier = colorToolBarrier;
        this.colorToolBrightness = colorToolBrightness;
        this.colorToolBrightnessText = colorToolBrightnessText;
        this.colorToolContainer = colorToolContainer;
        this.colorToolContrast = colorToolContrast;
        this.colorToolContrastText = colorToolContrastText;
        this.colorToolHue = colorToolHue;
        this.colorToolHueText = colorToolHueText;
        this.colorToolIcon = colorToolIcon;
        this.colorToolOpacity = colorToolOpacity;
        this.colorToolOpacityText = colorToolOpacityText;
        this.colorToolPositive = colorToolPositive;
        this.colorToolSaturation = colorToolSaturation;
        this.colorToolSaturationText = colorToolSaturationText;
        this.colorToolTitle = colorToolTitle;
        this.colorToolTrackBackgroundBrightness = colorToolTrackBackgroundBrightness;
        this.colorToolTrackBackgroundContrast = colorToolTrackBackgroundContrast;
        this.colorToolTrackBackgroundHue = colorToolTrackBackgroundHue;
        this.colorToolTrackBackgroundOpacity = colorToolTrackBackgroundOpacity;
        this.colorToolTrackBackgroundSaturation = colorToolTrackBackgroundSaturation;
    }

    /**
     * The public field below can also be written directly, but only this method lets the subclass
     * react to the change.
     */
    public abstract void setViewModel(EditorViewModel viewModel);

    /**
     * May be null; it holds whatever setViewModel last received.
     */
    public EditorViewModel viewModel;
    public final View colorToolBackground;
    /**
     * A ConstraintLayout Barrier lines constrained views up against the farthest edge of its
     * referenced views; it draws nothing itself.
     */
    public final Barrier colorToolBarrier;
    public final Slider colorToolBrightness;
    public final AppCompatTextView colorToolBrightnessText;
    public final ConstraintLayout colorToolContainer;
    public final Slider colorToolContrast;
    public final AppCompatTextView colorToolContrastText;
    public final Slider colorToolHue;
    public final AppCompatTextView colorToolHueText;
    public final AppCompatImageView colorToolIcon;
    public final Slider colorToolOpacity;
    public final AppCompatTextView colorToolOpacityText;
    public final AppCompatTextView colorToolPositive;
    public final Slider colorToolSaturation;
    public final AppCompatTextView colorToolSaturationText;
    public final AppCompatTextView colorToolTitle;
    /**
     * One separate View per slider name; this class does not link them to the sliders.
     */
    public final View colorToolTrackBackgroundBrightness;
    public final View colorToolTrackBackgroundContrast;
    public final View colorToolTrackBackgroundHue;
    public final View colorToolTrackBackgroundOpacity;
    public final View colorToolTrackBackgroundSaturation;
}
