/*
 * Binds the cutout editing panel to an EditorViewModel's cutout delegate and passes the same model
 * into an included editor_path_panel binding. Two Boolean LiveData values, cutout enabled and
 * editing enabled, control the visibility of one text view and of the root layout. Three views
 * forward clicks through onClick() to the delegate. The included binding is invalidated, bound and
 * given the lifecycle owner together with this one, so both update in the same pass.
 */
package editor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.support2.AppUtil;
import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;

import editor.binding.listeners.BindingClickListener;

public class EditorPathBinding extends EditorHeaderBinding implements BindingClickListener.ClickCallback {

    /**
     * Five slots; the include sits inside the view at slot 0 and its binding fills slot 4, which
     * the constructor casts to EditorGuideBinding.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Pending work as bits: 1 is the cutout-enabled LiveData, 2 the included panel, 4 the
     * editing-enabled LiveData, 8 the view model and 16 the first full bind. executeBindings() clears them all.
     */
    public long dirtyFlags;

    /**
     * These three listeners carry source ids 1, 2 and 3 for cancel, finish and apply, and
     * onClick() switches on those ids.
     */
    @Nullable
    public final View.OnClickListener cancelClickListener;

    @Nullable
    public final View.OnClickListener finishClickListener;

    @Nullable
    public final View.OnClickListener applyClickListener;

    static {
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"editor_path_panel"}, new int[]{4}, new int[]{R.layout.editor_path_panel});
    }

    public EditorPathBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, INCLUDES, null));
    }

    private EditorPathBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 3, (EditorGuideBinding) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
        // invalidateAll() at the end of this constructor overwrites this value.
        this.dirtyFlags = -1L;
        // the included panel reports its changes to this binding
        setContainedBinding(this.includedHeader);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconImage.setTag(null);
        this.bodyText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Icon, body text and title listen with ids 1, 2 and 3; the listeners are attached on the
        // first bind in executeBindings().
        this.cancelClickListener = new BindingClickListener(this, 1);
        this.finishClickListener = new BindingClickListener(this, 2);
        this.applyClickListener = new BindingClickListener(this, 3);
        invalidateAll();
    }

    /**
     * Id 1 cancels drawing, 2 finishes the cutout and 3 applies the state action; other ids and a
     * null view model do nothing. Example: a tap on the title text carries id 3 and reaches
     * applyStateAction().
     */
    @Override
    public final void onClick(int sourceId, View view) {
        if (sourceId != 1) {
            if (sourceId != 2) {
                if (sourceId == 3) {
                    EditorViewModel editorViewModel = this.viewModel;
                    if (editorViewModel != null) {
                        editorViewModel.cutoutDelegate.applyStateAction();
                    }
                }
            } else {
                EditorViewModel editorViewModel2 = this.viewModel;
                if (editorViewModel2 != null) {
                    editorViewModel2.cutoutDelegate.finishCutout();
                }
            }
        } else {
            EditorViewModel editorViewModel3 = this.viewModel;
            if (editorViewModel3 != null) {
                editorViewModel3.cutoutDelegate.cancelDrawing();
            }
        }
    }

    /**
     * The masks used here are: 0x19 (bits 1, 8 and 16) rereads cutout enabled, 0x1c (bits 4, 8 and
     * 16) rereads editing enabled, 0x18 passes the model down and 0x10 attaches listeners. Bit 2,
     * the included panel, falls under none of them, so a panel change alone only leads to the
     * executeBindingsOn() call at the end.
     */
    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EditorViewModel editorViewModel = this.viewModel;
        // Starts false so it has a value when its mask is clear; the root layout write uses the
        // same mask, so that default is never shown.
        boolean editingEnabled = false;
        boolean cutoutEnabled;
        if ((0x1dL & flags) != 0L) {
            if ((flags & 0x19L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.cutoutDelegate.getCutoutEnabled() : null;
                // Slot 0 follows the current model's cutout-enabled LiveData, or is cleared when
                // the model is null.
                updateLiveDataRegistration(0, liveData);
                cutoutEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                cutoutEnabled = false;
            }
            if ((flags & 0x1cL) != 0L) {
                LiveData<Boolean> liveData2 = editorViewModel != null ? editorViewModel.cutoutDelegate.getEditingEnabled() : null;
                updateLiveDataRegistration(2, liveData2);
                editingEnabled = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
            }
        } else {
            cutoutEnabled = false;
        }
        if ((0x18L & flags) != 0L) {
            // Runs before executeBindingsOn() below, so the panel binds against the new model in
            // this same pass.
            this.includedHeader.setViewModel(editorViewModel);
        }
        if ((0x1cL & flags) != 0L) {
            AppUtil.setVisibleOrGone(this.rootLayout, editingEnabled);
        }
        if ((0x10L & flags) != 0L) {
            this.titleText.setOnClickListener(this.applyClickListener);
            this.iconImage.setOnClickListener(this.cancelClickListener);
            this.bodyText.setOnClickListener(this.finishClickListener);
        }
        if ((flags & 0x19L) != 0L) {
            AppUtil.setVisibleOrGone(this.bodyText, cutoutEnabled);
        }
        // Runs on every pass, so the panel's own pending changes are applied even when none of
        // this binding's bits were set.
        executeBindingsOn(this.includedHeader);
    }

    /**
     * Also true when only the included panel has work, so the panel is not left stale.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the first-bind bit, and every mask in executeBindings() includes it.
            this.dirtyFlags = 16L;
        }
        // Invalidates the panel as well, so both bindings do a full pass.
        this.includedHeader.invalidateAll();
        requestRebind();
    }

    /**
     * Slots 0 and 2 are the two LiveData values and slot 1 is the contained panel. Each slot sets
     * its bit only for fieldId 0, the whole-value change, and returns true to request a rebind.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            LiveData liveData = (LiveData) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (localFieldId == 1) {
            EditorGuideBinding guideBinding = (EditorGuideBinding) object;
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        if (localFieldId != 2) {
            return false;
        }
        LiveData liveData2 = (LiveData) object;
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 8 makes executeBindings() reread both LiveData values and pass the model on to the included panel.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (variableId != 24) {
            return false;
        }
        setViewModel((EditorViewModel) variable);
        return true;
    }

    /**
     * Stores the model and sets bit 8 before notifying and requesting a rebind, so the pass that
     * follows sees the new model.
     */
    @Override
    public void setViewModel(@Nullable EditorViewModel editorViewModel) {
        this.viewModel = editorViewModel;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Hands the same owner to the panel, so its LiveData observers follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@NonNull LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includedHeader.setLifecycleOwner(lifecycleOwner);
    }
}
