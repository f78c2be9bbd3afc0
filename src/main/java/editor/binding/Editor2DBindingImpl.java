/*
 * Binds the 2D editor layout to an EditorViewModel: eleven Boolean LiveData values from the model
 * and its left delegate drive the visibility or enabled state of the root layout, the popup
 * button, the popup container and six action buttons. Each source owns one bit in dirtyFlags;
 * onFieldChange() and setViewModel() set bits and request a rebind, and executeBindings() takes
 * and clears the bits, rereads only the matching LiveData and writes only the matching views.
 * Clicks come back through onClick() with a source id and are forwarded to the left delegate.
 * Listeners are attached on the first full bind.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.editor.ui.ButtonDownClickListener;
import app.editor.ui.ButtonDownLongClickListener;
import app.editor.ui.ButtonUpClickListener;
import app.editor.ui.ButtonUpLongClickListener;
import app.editor.ui.DismissListener;
import app.support2.AppUtil;
import editor.binding.listeners.BindingClickListener;
import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DPopupContainerView;

public class Editor2DBindingImpl extends Editor2DBinding implements BindingClickListener.ClickCallback {

    /**
     * Maps the left scroll view's id to slot 10, the last of the eleven binding slots that
     * mapBindings() fills.
     */
    @Nullable
    public static final SparseIntArray sParcel;

    /**
     * Bits 0 to 10 mark a changed LiveData in the observer slot of the same number, bit 11 (2048)
     * marks a new view model and bit 12 (4096) the first full bind.
     */
    public long dirtyFlags;

    /**
     * Attached to the popup container on the first full bind, together with the other three popup
     * container listeners, which also receive this binding at construction.
     */
    @Nullable
    public final ButtonDownLongClickListener buttonDownLongClickListener;

    /**
     * Each BindingClickListener carries a fixed source id that onClick() switches on: delete 1,
     * duplicate 2, background 3, text 4, cover 5, product 6, completion 7.
     */
    @Nullable
    public final View.OnClickListener coverClickListener;

    @Nullable
    public final ButtonUpClickListener buttonUpClickListener;

    @Nullable
    public final View.OnClickListener productClickListener;

    @Nullable
    public final View.OnClickListener backgroundClickListener;

    @Nullable
    public final ButtonUpLongClickListener buttonUpLongClickListener;

    @Nullable
    public final View.OnClickListener completionClickListener;

    @Nullable
    public final View.OnClickListener duplicateClickListener;

    @Nullable
    public final ButtonDownClickListener buttonDownClickListener;

    @Nullable
    public final View.OnClickListener textClickListener;

    @Nullable
    public final DismissListener dismissListener;

    @Nullable
    public final View.OnClickListener deleteClickListener;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sParcel = sparseIntArray;
        sparseIntArray.put(R.id.editor_toolbar_left_scroll, 10);
    }

    public Editor2DBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Eleven slots; the private constructor casts each one by position, so the slot numbers
        // must stay in step with the layout.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sParcel));
    }

    private Editor2DBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0 is a FrameLayout that is not kept in a field, slot 1 is the root constraint
        // layout, 7 the popup button, 9 the popup container, slots 5, 8, 3, 4, 2 and 6 the first
        // to sixth action buttons, and 10 the scroll view; 11 is the number of LiveData observer
        // slots.
        super(bindingComponent, view, 11, (ConstraintLayout) bindings[1], (AppCompatImageView) bindings[7],
                (Editor2DPopupContainerView) bindings[9], (AppCompatImageView) bindings[5],
                (AppCompatImageView) bindings[8], (AppCompatImageView) bindings[3],
                (AppCompatImageView) bindings[4], (AppCompatImageView) bindings[2],
                (AppCompatImageView) bindings[6], (ScrollView) bindings[10]);
        // Overwritten by invalidateAll() at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        this.popupButton.setTag(null);
        this.popupContainer.setTag(null);
        this.firstActionButton.setTag(null);
        this.secondActionButton.setTag(null);
        this.thirdActionButton.setTag(null);
        this.fourthActionButton.setTag(null);
        this.fifthActionButton.setTag(null);
        this.sixthActionButton.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets the binding be looked up again from its root view.
        view.setTag(R.id.dataBinding, this);
        // Listeners are created after the views are mapped and before invalidateAll(), so the
        // first executeBindings() finds them non-null when it attaches them.
        this.buttonDownLongClickListener = new ButtonDownLongClickListener(this);
        this.coverClickListener = new BindingClickListener(this, 5);
        this.buttonUpClickListener = new ButtonUpClickListener(this);
        this.productClickListener = new BindingClickListener(this, 6);
        this.backgroundClickListener = new BindingClickListener(this, 3);
        this.buttonUpLongClickListener = new ButtonUpLongClickListener(this);
        this.completionClickListener = new BindingClickListener(this, 7);
        this.duplicateClickListener = new BindingClickListener(this, 2);
        this.buttonDownClickListener = new ButtonDownClickListener(this);
        this.textClickListener = new BindingClickListener(this, 4);
        this.dismissListener = new DismissListener(this);
        this.deleteClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /**
     * Called by the BindingClickListener instances with the id they were built with. Each case
     * reads the current view model and does nothing when it is null, so clicks before
     * setViewModel() are dropped; ids outside 1 to 7 fall to default and are ignored. Example: the
     * fifth action button carries deleteClickListener (id 1), so its click reaches
     * deleteSelectedObject().
     */
    @Override
    public final void onClick(int sourceId, View view) {
        switch (sourceId) {
            case 1:
                EditorViewModel editorViewModel = this.viewModel;
                if ((editorViewModel != null ? 1 : 0) != 0) {
                    editorViewModel.leftDelegate.deleteSelectedObject();
                    break;
                }
                break;
            case 2:
                EditorViewModel editorViewModel2 = this.viewModel;
                if ((editorViewModel2 != null ? 1 : 0) != 0) {
                    editorViewModel2.leftDelegate.duplicateSelectedObject();
                    break;
                }
                break;
            case 3:
                EditorViewModel editorViewModel3 = this.viewModel;
                if ((editorViewModel3 != null ? 1 : 0) != 0) {
                    editorViewModel3.leftDelegate.openBackgroundTool();
                    break;
                }
                break;
            case 4:
                EditorViewModel editorViewModel4 = this.viewModel;
                if ((editorViewModel4 != null ? 1 : 0) != 0) {
                    editorViewModel4.leftDelegate.openTextTool();
                    break;
                }
                break;
            case 5:
                EditorViewModel editorViewModel5 = this.viewModel;
                if ((editorViewModel5 != null ? 1 : 0) != 0) {
                    editorViewModel5.leftDelegate.openCoverTool();
                    break;
                }
                break;
            case 6:
                EditorViewModel editorViewModel6 = this.viewModel;
                if ((editorViewModel6 != null ? 1 : 0) != 0) {
                    // The popup button carries id 6, so a tap on it opens the product tool.
                    editorViewModel6.leftDelegate.openProductTool();
                    break;
                }
                break;
            case 7:
                EditorViewModel editorViewModel7 = this.viewModel;
                if ((editorViewModel7 != null ? 1 : 0) != 0) {
                    // Reached from the second action button, which carries
                    // completionClickListener.
                    editorViewModel7.leftDelegate.notifyCompletion();
                    break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared under the lock first, so a LiveData change that lands while
        // views are being written sets a fresh bit and causes another pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once, so the whole pass uses the same model even if setViewModel() runs meanwhile.
        EditorViewModel editorViewModel = this.viewModel;
        boolean coverSelected;
        boolean maskable;
        boolean downEnabled;
        boolean popupVisible;
        boolean popupButtonEnabled;
        boolean flippable;
        boolean primaryTool;
        boolean visible;
        boolean upEnabled;
        boolean objectEditing;
        boolean selected;
        boolean secondaryTool;
        // 0x1fff covers all thirteen bits. Each inner mask is 0x1800 (new model or first bind)
        // plus its own LiveData bit, so a new model or a first bind rereads everything, while a
        // single LiveData change rereads only that value.
        if ((0x1fffL & flags) != 0L) {
            if ((flags & 0x1801L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.leftDelegate.getCoverSelectedFlag() : null;
                // Points observer slot 0 at the current LiveData, or clears it when the model is
                // null, so later value changes come back through onFieldChange(0, ...).
                updateLiveDataRegistration(0, liveData);
                // safeUnbox turns a null value into false, so a missing model or an unset LiveData
                // leaves the first action button gone.
                coverSelected = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                // A local left false here is never shown, because the view write below is guarded
                // by the same mask.
                coverSelected = false;
            }
            if ((flags & 0x1802L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.leftDelegate.getSecondaryToolFlag() : null;
                updateLiveDataRegistration(1, liveData);
                secondaryTool = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                secondaryTool = false;
            }
            if ((flags & 0x1804L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.leftDelegate.getMaskableFlag() : null;
                updateLiveDataRegistration(2, liveData);
                maskable = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                maskable = false;
            }
            if ((flags & 0x1808L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.getCanMoveBackward() : null;
                updateLiveDataRegistration(3, liveData);
                downEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                downEnabled = false;
            }
            if ((flags & 0x1810L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.getMenuVisibility() : null;
                updateLiveDataRegistration(4, liveData);
                popupVisible = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
                // The popup button is enabled only while the menu is hidden. Example: menu
                // visibility true gives popupVisible true and popupButtonEnabled false, so the
                // button shows as selected but cannot be pressed.
                popupButtonEnabled = ViewDataBinding.safeUnbox(!popupVisible);
            } else {
                popupVisible = false;
                popupButtonEnabled = false;
            }
            if ((flags & 0x1820L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.leftDelegate.getFlippableFlag() : null;
                updateLiveDataRegistration(5, liveData);
                flippable = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                flippable = false;
            }
            if ((flags & 0x1840L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.leftDelegate.getPrimaryToolFlag() : null;
                updateLiveDataRegistration(6, liveData);
                primaryTool = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                primaryTool = false;
            }
            if ((flags & 0x1880L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.leftDelegate.getVisibleFlag() : null;
                updateLiveDataRegistration(7, liveData);
                visible = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                visible = false;
            }
            if ((flags & 0x1900L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.getCanMoveForward() : null;
                updateLiveDataRegistration(8, liveData);
                upEnabled = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                upEnabled = false;
            }
            if ((flags & 0x1a00L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.leftDelegate.getSelectedFlag() : null;
                updateLiveDataRegistration(9, liveData);
                selected = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                selected = false;
            }
            if ((flags & 0x1c00L) != 0L) {
                LiveData<Boolean> liveData = editorViewModel != null ? editorViewModel.leftDelegate.getObjectEditingFlag() : null;
                updateLiveDataRegistration(10, liveData);
                objectEditing = ViewDataBinding.safeUnbox(liveData != null ? liveData.getValue() : null);
            } else {
                objectEditing = false;
            }
        } else {
            // Reached when no bit is set; none of the guarded writes below runs in that case.
            objectEditing = false;
            upEnabled = false;
            secondaryTool = false;
            coverSelected = false;
            maskable = false;
            downEnabled = false;
            primaryTool = false;
            visible = false;
            flippable = false;
            selected = false;
            popupVisible = false;
            popupButtonEnabled = false;
        }
        // Example: only the selected flag changed, so flags is 0x200; 0x200 & 0x1a00 is nonzero
        // and the root layout's visibility is updated, while every other guard below evaluates to
        // zero.
        if ((flags & 0x1a00L) != 0L) {
            AppUtil.setVisibleOrGone(this.rootLayout, selected);
        }
        // Menu visibility drives four things at once: the popup button's enabled and selected
        // states, and the popup container's own state and its visibility.
        if ((flags & 0x1810L) != 0L) {
            View view = this.popupButton;
            view.setEnabled(popupButtonEnabled);
            this.popupButton.setSelected(popupVisible);
            Editor2DPopupContainerView editor2DPopupContainerView = this.popupContainer;
            editor2DPopupContainerView.setPopupVisibility(popupVisible);
            AppUtil.setVisibleOrGone(this.popupContainer, popupVisible);
        }
        if ((flags & 0x1c00L) != 0L) {
            // The popup button is shown only while an object is being edited; its enabled state
            // comes separately from the menu flag above.
            AppUtil.setVisibleOrGone(this.popupButton, objectEditing);
        }
        // Bit 12 alone: listeners are attached only on a full bind, since the listener objects are
        // final and never change.
        if ((0x1000L & flags) != 0L) {
            this.popupButton.setOnClickListener(this.productClickListener);
            Editor2DPopupContainerView editor2DPopupContainerView2 = this.popupContainer;
            ButtonDownClickListener downClickListener = this.buttonDownClickListener;
            editor2DPopupContainerView2.setOnButtonDownClicked(downClickListener);
            Editor2DPopupContainerView editor2DPopupContainerView3 = this.popupContainer;
            ButtonDownLongClickListener downLongClickListener = this.buttonDownLongClickListener;
            editor2DPopupContainerView3.setOnButtonDownLongClicked(downLongClickListener);
            Editor2DPopupContainerView editor2DPopupContainerView4 = this.popupContainer;
            ButtonUpClickListener upClickListener = this.buttonUpClickListener;
            editor2DPopupContainerView4.setOnButtonUpClicked(upClickListener);
            Editor2DPopupContainerView editor2DPopupContainerView5 = this.popupContainer;
            ButtonUpLongClickListener upLongClickListener = this.buttonUpLongClickListener;
            editor2DPopupContainerView5.setOnButtonUpLongClicked(upLongClickListener);
            Editor2DPopupContainerView editor2DPopupContainerView6 = this.popupContainer;
            DismissListener onDismissed = this.dismissListener;
            editor2DPopupContainerView6.setOnDismissed(onDismissed);
            this.firstActionButton.setOnClickListener(this.textClickListener);
            this.secondActionButton.setOnClickListener(this.completionClickListener);
            this.thirdActionButton.setOnClickListener(this.duplicateClickListener);
            this.fourthActionButton.setOnClickListener(this.backgroundClickListener);
            this.fifthActionButton.setOnClickListener(this.deleteClickListener);
            this.sixthActionButton.setOnClickListener(this.coverClickListener);
        }
        // Backward availability enables the container's down control, and forward availability its
        // up control just below.
        if ((0x1808L & flags) != 0L) {
            Editor2DPopupContainerView editor2DPopupContainerView7 = this.popupContainer;
            editor2DPopupContainerView7.setEnabledDown(downEnabled);
        }
        if ((0x1900L & flags) != 0L) {
            Editor2DPopupContainerView editor2DPopupContainerView8 = this.popupContainer;
            editor2DPopupContainerView8.setEnabledUp(upEnabled);
        }
        // Each action button's visibility follows one flag, fixed by these masks: coverSelected
        // shows the first action button, whose click opens the text tool, and maskable shows the
        // sixth, whose click opens the cover tool.
        if ((flags & 0x1801L) != 0L) {
            AppUtil.setVisibleOrGone(this.firstActionButton, coverSelected);
        }
        if ((0x1880L & flags) != 0L) {
            AppUtil.setVisibleOrGone(this.secondActionButton, visible);
        }
        if ((flags & 0x1802L) != 0L) {
            AppUtil.setVisibleOrGone(this.thirdActionButton, secondaryTool);
        }
        if ((0x1820L & flags) != 0L) {
            AppUtil.setVisibleOrGone(this.fourthActionButton, flippable);
        }
        if ((0x1840L & flags) != 0L) {
            AppUtil.setVisibleOrGone(this.fifthActionButton, primaryTool);
        }
        if ((flags & 0x1804L) != 0L) {
            AppUtil.setVisibleOrGone(this.sixthActionButton, maskable);
        }
    }

    /**
     * True while any bit is waiting, including one set after the last pass began.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Sets only bit 12 and replaces any other pending bits. That is enough because every mask in
     * executeBindings() includes 0x1000, so the next pass rereads all eleven LiveData values and
     * attaches the listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4096L;
        }
        requestRebind();
    }

    /**
     * Slot n maps to bit 1 << n. Example: a change in slot 4 (menu visibility) sets 16, which the
     * 0x1810 guard catches on the next pass. Only fieldId 0, a change of the whole value, is
     * accepted; other field ids and unknown slots return false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            case 1: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            case 2: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            case 3: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            case 4: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 16;
                }
                return true;
            }
            case 5: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 32;
                }
                return true;
            }
            case 6: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 64;
                }
                return true;
            }
            case 7: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 128;
                }
                return true;
            }
            case 8: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 256;
                }
                return true;
            }
            case 9: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 512;
                }
                return true;
            }
            case 10: {
                LiveData liveData = (LiveData) object;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1024;
                }
                return true;
            }
            default:
                return false;
        }
    }

    /**
     * Only variable id 24 is accepted and routed to setViewModel(); any other id returns false, so
     * the caller knows the variable was not taken.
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
     * Sets bit 11 (2048), which every LiveData mask includes, so the next pass re-registers all
     * eleven observers on the new model. onClick() uses the new model at once, since it reads the
     * field directly.
     */
    @Override
    public void setViewModel(@Nullable EditorViewModel editorViewModel) {
        this.viewModel = editorViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2048;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
