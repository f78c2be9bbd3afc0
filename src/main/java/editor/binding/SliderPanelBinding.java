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
 * Holds the slider panel views and the view model bound to them.
 */
public abstract class SliderPanelBinding extends ViewDataBinding {

    public SliderPanelBinding(final Object bindingComponent, final View root, final int localFieldCount,
                              final View backgroundView, final Barrier barrier8, final Slider brightnessSlider, final AppCompatTextView brightnessTitle, final ConstraintLayout sliderContainer,
                              final Slider contrastSlider, final AppCompatTextView contrastTitle, final Slider etadetaSlider, final AppCompatTextView hueTitle, final AppCompatImageView resetIcon,
                              final Slider opacitySlider, final AppCompatTextView sharpnessTitle, final AppCompatTextView opacityTitle, final Slider sharpnessSlider, final AppCompatTextView textView7,
                              final AppCompatTextView saturationTitle, final View divider2, final View divider3, final View divider4, final View divider5, final View divider6) {
        // Fields are assigned by position, not by parameter name. etadetaSlider becomes
        // saturationSlider, sharpnessTitle becomes brightnessLabel, opacityTitle becomes
        // contrastLabel, and divider2 through divider6 become dividerTop through dividerEnd.
        super(bindingComponent, root, localFieldCount);
        this.backgroundView = backgroundView;
        this.brightnessSlider = brightnessSlider;
        this.sliderContainer = sliderContainer;
        this.contrastSlider = contrastSlider;
        this.saturationSlider = etadetaSlider;
        this.resetIcon = resetIcon;
        this.opacitySlider = opacitySlider;
        this.brightnessLabel = sharpnessTitle;
        this.contrastLabel = opacityTitle;
        this.sharpnessSlider = sharpnessSlider;
        this.dividerTop = divider2;
        this.dividerMiddle = divider3;
        this.dividerBottom = divider4;
        this.dividerStart = divider5;
        this.dividerEnd = divider6;
    }

    /**
     * The implementation is expected to store the model and request a rebind.
     */
    public abstract void setViewModel(EditorViewModel viewModel);

    /**
     * This may be null until setViewModel runs.
     */
    public EditorViewModel viewModel;
    public final View backgroundView;
    public final Slider brightnessSlider;
    public final ConstraintLayout sliderContainer;
    public final Slider contrastSlider;
    public final Slider saturationSlider;
    public final AppCompatImageView resetIcon;
    public final Slider opacitySlider;
    public final AppCompatTextView brightnessLabel;
    public final AppCompatTextView contrastLabel;
    public final Slider sharpnessSlider;
    public final View dividerTop;
    public final View dividerMiddle;
    public final View dividerBottom;
    public final View dividerStart;
    public final View dividerEnd;
}
