/*
 * Binds the editor's color tool panel to the color adjuster of an EditorViewModel: five sliders
 * (hue, saturation, brightness, contrast, opacity), their ranges, the visibility of the opacity
 * row and two click targets. Pending work is kept as bits in mDirtyFlags. Each observed LiveData
 * sets its own bit through onFieldChange, setViewModel sets 0x40 and invalidateAll sets 0x80, and
 * each of these leads to a rebind request. executeBindings then takes and clears the bits and
 * refreshes only the views whose mask matches. Clicks come back through onClick with a small
 * callback id and are forwarded to the adjuster.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.slider.Slider;
import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;

import app.support2.AppUtil;
import editor.binding.listeners.BindingClickListener;

/**
 * The views are inherited fields of SliderPanelBinding; this class fills them from the bindings
 * array and supplies the update and change-tracking logic.
 */
public class ColorToolBinding extends SliderPanelBinding implements BindingClickListener.ClickCallback {
    
    // Views that have an id but no binding expression, mapped to their index in the bindings array
    public static final SparseIntArray COLOR_TOOL_VIEW_IDS;

    static {
        (COLOR_TOOL_VIEW_IDS = new SparseIntArray()).put(R.id.color_tool_background, 10);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_title, 11);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_hue_text, 12);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_track_background_hue, 13);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_saturation_text, 14);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_track_background_saturation, 15);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_brightness_text, 16);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_track_background_brightness, 17);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_contrast_text, 18);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_track_background_contrast, 19);
        ColorToolBinding.COLOR_TOOL_VIEW_IDS.put(R.id.color_tool_barrier, 20);
    }
    
    /**
     * Bits 0x1 to 0x20 stand for LiveData slots 0 to 5 (brightness, hue, contrast, saturation,
     * opacity, foregroundSelected), 0x40 for a new view model and 0x80 for a full rebind; every
     * read and write synchronizes on this.
     */
    public long mDirtyFlags;
    /**
     * Both listeners are built once in the constructor and attached later in executeBindings.
     */
    public final View.OnClickListener mClickListener1;
    public final View.OnClickListener mClickListener2;
    
    public ColorToolBinding(final DataBindingComponent dataBindingComponent, final View view) {
        // mapBindings fills a 21-slot array: tagged views at 0 to 9 and the id-mapped views from
        // COLOR_TOOL_VIEW_IDS at 10 to 20.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 21, null, ColorToolBinding.COLOR_TOOL_VIEW_IDS));
    }

    private ColorToolBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] bindings) {
        // The indices cast here must agree with that array layout; the 6 matches the LiveData
        // registration slots 0 to 5 used in executeBindings.
        super(dataBindingComponent, view, 6, (View)bindings[10], (Barrier)bindings[20], (Slider)bindings[4], (AppCompatTextView)bindings[16], (ConstraintLayout)bindings[0], (Slider)bindings[5], (AppCompatTextView)bindings[18], (Slider)bindings[2], (AppCompatTextView)bindings[12], (AppCompatImageView)bindings[1], (Slider)bindings[8], (AppCompatTextView)bindings[6], (AppCompatTextView)bindings[9], (Slider)bindings[3], (AppCompatTextView)bindings[14], (AppCompatTextView)bindings[11], (View)bindings[17], (View)bindings[19], (View)bindings[13], (View)bindings[7], (View)bindings[15]);
        // Everything counts as dirty until invalidateAll below narrows it to the full-rebind bit.
        this.mDirtyFlags = -1L;
        // These views were located by their layout tags during mapBindings; the tags are reset to
        // null afterwards.
        this.colorToolBrightness.setTag((Object)null);
        this.colorToolContainer.setTag((Object)null);
        this.colorToolContrast.setTag((Object)null);
        this.colorToolHue.setTag((Object)null);
        this.colorToolIcon.setTag((Object)null);
        this.colorToolOpacity.setTag((Object)null);
        this.colorToolOpacityText.setTag((Object)null);
        this.colorToolPositive.setTag((Object)null);
        this.colorToolSaturation.setTag((Object)null);
        this.colorToolTrackBackgroundOpacity.setTag((Object)null);
        // Storing the binding on the root view lets it be looked up again from that view.
        view.setTag(R.id.dataBinding, (Object)this);
        // Callback id 2 (positive button) commits and id 1 (icon) syncs from the selection;
        // onClick switches on these ids.
        this.mClickListener1 = new BindingClickListener(this, 2);
        this.mClickListener2 = new BindingClickListener(this, 1);
        // Schedules the first pass, which reads the model, sets the slider ranges and attaches the
        // click listeners.
        this.invalidateAll();
    }
    
    @Override
    public final void onClick(final int i, final View view) {
        if (i != 1) {
            if (i == 2) {
                final EditorViewModel model = this.viewModel;
                if (model != null) {
                    model.colorAdjuster.postCommit();
                }
            }
        }
        else {
            final EditorViewModel model = this.viewModel;
            if (model != null) {
                model.colorAdjuster.syncFromSelection();
            }
        }
    }
    
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that lands during this pass
        // sets fresh bits and gets a later pass of its own instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final EditorViewModel model = this.viewModel;
        // A null model, or a LiveData holding null, leaves these locals at 0 or false, because
        // safeUnbox turns null into those values.
        float hueFrom = 0.0f;
        float opacityTo = 0.0f;
        float opacityFrom = 0.0f;
        float contrastFrom = 0.0f;
        float contrastTo = 0.0f;
        float brightnessTo = 0.0f;
        float brightnessFrom = 0.0f;
        float opacity = 0.0f;
        float saturationFrom = 0.0f;
        float saturationTo = 0.0f;
        float saturation = 0.0f;
        float hueTo = 0.0f;
        float brightness = 0.0f;
        float contrast = 0.0f;
        float hue = 0.0f;
        boolean foregroundSelected = false;
        // 0xFF covers every bit, and each inner mask joins one slot's bit with 0x40 and 0x80, so a
        // new model or a full rebind re-reads everything. For example, a hue change alone gives
        // flags 0x2, which matches only 0xC2: the hue is re-read and pushed to its slider, and the
        // range and other blocks are skipped.
        if ((0xFFL & dirtyFlags) != 0x0L) {
            if ((0xC1L & dirtyFlags) != 0x0L) {
                LiveData<Float> brightnessData;
                if (model != null) {
                    brightnessData = model.colorAdjuster.getBrightness();
                }
                else {
                    brightnessData = null;
                }
                // Registration moves slot 0 onto the current model's LiveData, so a replaced model
                // stops reporting through its old data; a null source leaves the slot unobserved.
                this.updateLiveDataRegistration(0, brightnessData);
                brightness = ViewDataBinding.safeUnbox(brightnessData != null ? brightnessData.getValue() : null);
            }
            if ((0xC2L & dirtyFlags) != 0x0L) {
                LiveData<Float> hueData;
                if (model != null) {
                    hueData = model.colorAdjuster.getHue();
                }
                else {
                    hueData = null;
                }
                this.updateLiveDataRegistration(1, hueData);
                hue = ViewDataBinding.safeUnbox(hueData != null ? hueData.getValue() : null);
            }
            // Ranges arrive as plain pairs rather than observables, so they are read again only
            // when 0x40 or 0x80 is set; a later change to the adjuster's ranges reaches the
            // sliders only through setViewModel or invalidateAll.
            if ((0xC0L & dirtyFlags) != 0x0L) {
                kotlin.Pair hueRange;
                kotlin.Pair saturationRange;
                kotlin.Pair opacityRange;
                kotlin.Pair contrastRange;
                kotlin.Pair brightnessRange;
                if (model != null) {
                    hueRange = model.colorAdjuster.getHueRange();
                    saturationRange = model.colorAdjuster.getSaturationRange();
                    opacityRange = model.colorAdjuster.getOpacityRange();
                    contrastRange = model.colorAdjuster.getContrastRange();
                    brightnessRange = model.colorAdjuster.getBrightnessRange();
                }
                else {
                    opacityRange = null;
                    contrastRange = null;
                    hueRange = null;
                    brightnessRange = null;
                    saturationRange = null;
                }
                Float hueStart = null;
                Float hueEnd = null;
                if (hueRange != null) {
                    hueStart = (Float)hueRange.getFirst();
                    hueEnd = (Float)hueRange.getSecond();
                }
                Float saturationStart = null;
                Float saturationEnd = null;
                if (saturationRange != null) {
                    saturationStart = (Float)saturationRange.getFirst();
                    saturationEnd = (Float)saturationRange.getSecond();
                }
                Float opacityEnd = null;
                Float opacityStart = null;
                if (opacityRange != null) {
                    opacityEnd = (Float)opacityRange.getSecond();
                    opacityStart = (Float)opacityRange.getFirst();
                }
                Float contrastStart = null;
                Float contrastEnd = null;
                if (contrastRange != null) {
                    contrastStart = (Float)contrastRange.getFirst();
                    contrastEnd = (Float)contrastRange.getSecond();
                }
                Float brightnessEnd = null;
                Float brightnessStart = null;
                if (brightnessRange != null) {
                    brightnessEnd = (Float)brightnessRange.getSecond();
                    brightnessStart = (Float)brightnessRange.getFirst();
                }
                // safeUnbox turns a missing end into 0, so an absent pair gives a 0 to 0 range and
                // a pair with one null side still yields numbers.
                hueFrom = ViewDataBinding.safeUnbox(hueStart);
                hueTo = ViewDataBinding.safeUnbox(hueEnd);
                saturationFrom = ViewDataBinding.safeUnbox(saturationStart);
                saturationTo = ViewDataBinding.safeUnbox(saturationEnd);
                opacityTo = ViewDataBinding.safeUnbox(opacityEnd);
                opacityFrom = ViewDataBinding.safeUnbox(opacityStart);
                contrastFrom = ViewDataBinding.safeUnbox(contrastStart);
                contrastTo = ViewDataBinding.safeUnbox(contrastEnd);
                brightnessTo = ViewDataBinding.safeUnbox(brightnessEnd);
                brightnessFrom = ViewDataBinding.safeUnbox(brightnessStart);
            }
            if ((0xC4L & dirtyFlags) != 0x0L) {
                LiveData<Float> contrastData;
                if (model != null) {
                    contrastData = model.colorAdjuster.getContrast();
                }
                else {
                    contrastData = null;
                }
                this.updateLiveDataRegistration(2, contrastData);
                contrast = ViewDataBinding.safeUnbox(contrastData != null ? contrastData.getValue() : null);
            }
            if ((0xC8L & dirtyFlags) != 0x0L) {
                LiveData<Float> saturationData;
                if (model != null) {
                    saturationData = model.colorAdjuster.getSaturation();
                }
                else {
                    saturationData = null;
                }
                this.updateLiveDataRegistration(3, saturationData);
                saturation = ViewDataBinding.safeUnbox(saturationData != null ? saturationData.getValue() : null);
            }
            if ((0xD0L & dirtyFlags) != 0x0L) {
                LiveData<Float> opacityData;
                if (model != null) {
                    opacityData = model.colorAdjuster.getOpacity();
                }
                else {
                    opacityData = null;
                }
                this.updateLiveDataRegistration(4, opacityData);
                opacity = ViewDataBinding.safeUnbox(opacityData != null ? opacityData.getValue() : null);
            }
            // Slot 5 holds a Boolean; its value decides below whether the opacity row is shown.
            if ((0xE0L & dirtyFlags) != 0x0L) {
                LiveData<Boolean> foregroundData;
                if (model != null) {
                    foregroundData = model.colorAdjuster.isForegroundSelected();
                }
                else {
                    foregroundData = null;
                }
                this.updateLiveDataRegistration(5, foregroundData);
                foregroundSelected = ViewDataBinding.safeUnbox(foregroundData != null ? foregroundData.getValue() : null);
            }
        }
        // Each view is written only when its mask matched above, so the local it reads was filled
        // during this same pass rather than left at its default.
        if ((dirtyFlags & 0xC1L) != 0x0L) {
            this.colorToolBrightness.setValue(brightness);
        }
        // From and to are set for all five sliders together, matching the single range block
        // above.
        if ((dirtyFlags & 0xC0L) != 0x0L) {
            this.colorToolBrightness.setValueFrom(brightnessFrom);
            this.colorToolBrightness.setValueTo(brightnessTo);
            this.colorToolContrast.setValueFrom(contrastFrom);
            this.colorToolContrast.setValueTo(contrastTo);
            this.colorToolHue.setValueFrom(hueFrom);
            this.colorToolHue.setValueTo(hueTo);
            this.colorToolOpacity.setValueFrom(opacityFrom);
            this.colorToolOpacity.setValueTo(opacityTo);
            this.colorToolSaturation.setValueFrom(saturationFrom);
            this.colorToolSaturation.setValueTo(saturationTo);
        }
        if ((0xC4L & dirtyFlags) != 0x0L) {
            this.colorToolContrast.setValue(contrast);
        }
        if ((0xC2L & dirtyFlags) != 0x0L) {
            this.colorToolHue.setValue(hue);
        }
        // Click listeners are only attached on a full rebind
        if ((0x80L & dirtyFlags) != 0x0L) {
            this.colorToolIcon.setOnClickListener(this.mClickListener2);
            this.colorToolPositive.setOnClickListener(this.mClickListener1);
        }
        // The opacity slider, its label and its track background are toggled together, so the
        // whole opacity row follows foregroundSelected.
        if ((dirtyFlags & 0xE0L) != 0x0L) {
            AppUtil.setVisibleOrGone(this.colorToolOpacity, foregroundSelected);
            AppUtil.setVisibleOrGone(this.colorToolOpacityText, foregroundSelected);
            AppUtil.setVisibleOrGone(this.colorToolTrackBackgroundOpacity, foregroundSelected);
        }
        if ((dirtyFlags & 0xD0L) != 0x0L) {
            this.colorToolOpacity.setValue(opacity);
        }
        if ((dirtyFlags & 0xC8L) != 0x0L) {
            this.colorToolSaturation.setValue(saturation);
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains, including bits set by changes that arrived after the last
        // pass.
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x80 is part of every mask checked in
            // executeBindings.
            this.mDirtyFlags = 128L;
        }
        this.requestRebind();
    }
    
    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            // Slot 5, foregroundSelected, maps to bit 0x20; the cases below step down to slot 0,
            // brightness, at bit 0x1.
            case 5: {
                final LiveData data = (LiveData)o;
                boolean b = false;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                        b = true;
                    }
                }
                return b;
            }
            case 4: {
                final LiveData data2 = (LiveData)o;
                boolean b2 = false;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x10L;
                        b2 = true;
                    }
                }
                return b2;
            }
            case 3: {
                final LiveData data3 = (LiveData)o;
                boolean b3 = false;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                        b3 = true;
                    }
                }
                return b3;
            }
            case 2: {
                final LiveData data4 = (LiveData)o;
                boolean b4 = false;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x4L;
                        b4 = true;
                    }
                }
                return b4;
            }
            case 1: {
                final LiveData data5 = (LiveData)o;
                boolean b5 = false;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x2L;
                        b5 = true;
                    }
                }
                return b5;
            }
            case 0: {
                final LiveData data6 = (LiveData)o;
                boolean b6 = false;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x1L;
                        b6 = true;
                    }
                }
                return b6;
            }
        }
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 24 is accepted, the same id setViewModel reports to
        // notifyPropertyChanged; a value of another type under that id throws ClassCastException.
        if (variableId != 24) {
            return false;
        }
        setViewModel((EditorViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(final EditorViewModel model) {
        // Bit 0x40 makes the next pass re-read every LiveData and range from the new model, or
        // reset them all to defaults if the model is null.
        this.viewModel = model;
        synchronized (this) {
            this.mDirtyFlags |= 0x40L;
        }
        // Observers of this binding learn that the view model changed, and requestRebind then
        // schedules the pass that applies it.
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }
}
