/*
 * Maps the inflated editor toolbar into view fields, observes seven Boolean LiveData from the view
 * model's topDelegate, and turns their values into visibility or enabled states on the icons.
 * Observer callbacks, setViewModel and invalidateAll only set bits in dirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits and recomputes only the groups
 * whose bits are set. Taps from three BindingClickListener instances come back through onClick
 * with a source id and are forwarded to topDelegate actions.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;

import app.support2.AppUtil;
import editor.binding.listeners.BindingClickListener;

public class EditorLayoutBindingImpl extends EditorLayoutBinding implements BindingClickListener.ClickCallback {

    /**
     * Lists views that have no binding expression but are still needed by index: mapBindings finds
     * them by id and stores them at slots 7 and 8 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.center_guideline, 7);
        sViewsWithIds.put(R.id.editor_toolbar_top_options_button_badge_unread_messages, 8);
    }

    /**
     * Holds the pending work as bits: 0x1 to 0x40 mark a change in LiveData slots 0 to 6, 0x80
     * marks a new view model and 0x100 a full invalidation. The -1 start value is replaced by
     * invalidateAll at the end of the constructor, and every writer takes the instance lock.
     */
    public long dirtyFlags = -1L;

    /**
     * Attached to badgeIcon; source id 2 makes onClick call topDelegate.hideDialog.
     */
    public final View.OnClickListener onClickListenerUndo;

    /**
     * Attached to closeIcon; source id 3 makes onClick call topDelegate.showLoading.
     */
    public final View.OnClickListener onClickListenerSend;

    /**
     * Attached to leftIcon; source id 1 makes onClick call topDelegate.hideWarnings.
     */
    public final View.OnClickListener onClickListenerMenu;

    public EditorLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        // The view tree is mapped in an argument expression because Java requires super to run
        // first, and the private constructor needs the bindings array before that call.
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private EditorLayoutBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Passes 7 as the local field count because executeBindings registers LiveData in slots 0
        // to 6. Each bindings index is the slot mapBindings assigned; indices 7 and 8 come from
        // sViewsWithIds.
        super(bindingComponent, root, 7,
                (Guideline) bindings[7], // centerGuideline
                (AppCompatImageView) bindings[1], // leftIcon
                (AppCompatImageView) bindings[5], // rightIcon
                (ConstraintLayout) bindings[0], // container
                (AppCompatImageView) bindings[6], // shareIcon
                (AppCompatTextView) bindings[8], // titleText
                (AppCompatImageView) bindings[4], // closeIcon
                (AppCompatImageView) bindings[2], // moreIcon
                (AppCompatImageView) bindings[3]); // badgeIcon

        // Clears the tags that mapBindings used to locate the bound views, so no binding markers
        // stay on them.
        leftIcon.setTag(null);
        rightIcon.setTag(null);
        container.setTag(null);
        shareIcon.setTag(null);
        closeIcon.setTag(null);
        moreIcon.setTag(null);
        badgeIcon.setTag(null);

        // Stores this binding on the root under R.id.dataBinding so the binding can be looked up
        // from the view later.
        root.setTag(R.id.dataBinding, this);

        onClickListenerUndo = new BindingClickListener(this, 2);
        onClickListenerSend = new BindingClickListener(this, 3);
        onClickListenerMenu = new BindingClickListener(this, 1);

        // Sets only the 0x100 bit and requests a rebind, so the first executeBindings reads every
        // LiveData and also attaches the click listeners.
        invalidateAll();
    }

    private static Object[] mapBindings(final DataBindingComponent bindingComponent, final View root) {
        // Reserves 9 slots: the seven views cast from indices 0 to 6 plus the two id-mapped views
        // at 7 and 8. This layout has no included layouts.
        return ViewDataBinding.mapBindings(bindingComponent, root,
                9, // NUM_BINDINGS
                null, // IncludedLayouts
                sViewsWithIds); // viewsWithIds
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 24 is accepted, and it routes to setViewModel. Any other id returns
        // false so the caller knows the variable is not part of this layout. An object of the
        // wrong type fails at the cast.
        if (variableId != 24) {
            return false;
        }
        setViewModel((EditorViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(final EditorViewModel Variable) {
        // The field is written outside the lock. The 0x80 bit then makes the next pass re-read all
        // seven LiveData from the new model and move every observer registration to it. A null
        // model unregisters them all and leaves each flag false.
        this.viewModel = Variable;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        // Snapshots and clears the flags under the lock. A change that arrives while the views are
        // being updated sets a fresh bit and schedules another pass instead of being erased.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EditorViewModel viewModel = this.viewModel;
        // Every view receives false when the view model or a LiveData value is null, because
        // safeUnbox turns a null Boolean into false.
        boolean isRightIconVisibleLiveDataGetValue = false;
        boolean isNavigationVisibleLiveDataGetValue = false;
        boolean isSaveEnabledLiveDataGetValue = false;
        boolean isLoadingLiveDataGetValue = false;
        boolean isEditableLiveDataGetValue = false;
        boolean isUndoEnabledLiveDataGetValue = false;
        boolean isSendEnabledLiveDataGetValue = false;

        // 511 covers bits 0x1 to 0x100. Each inner mask is one LiveData bit plus 0x80 and 0x100;
        // for example 385 = 256 + 128 + 1. A group is therefore recomputed when its own LiveData
        // fires, when the view model changes, or on a full invalidation.
        if ((dirtyFlags & 511) != 0) {

            if ((dirtyFlags & 385) != 0) {
                LiveData<Boolean> isRightIconVisibleLiveData = null;

                // read viewModel.topDelegate.isRightIconVisible()
                if (viewModel != null) {
                    // Slot 0 observes topDelegate.isLoading(); its value decides rightIcon
                    // visibility below.
                    isRightIconVisibleLiveData = viewModel.topDelegate.isLoading();
                }

                // Makes this binding the observer of the LiveData in slot 0 and drops any
                // registration from an earlier pass; with null it only unregisters. A later value
                // change reaches onFieldChange with localFieldId 0.
                updateLiveDataRegistration(0, isRightIconVisibleLiveData);

                // read viewModel.topDelegate.isRightIconVisible().getValue()
                isRightIconVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(isRightIconVisibleLiveData != null ? isRightIconVisibleLiveData.getValue() : null);
            }

            if ((dirtyFlags & 386) != 0) {
                LiveData<Boolean> isNavigationVisibleLiveData = null;

                // read viewModel.topDelegate.isNavigationVisible()
                if (viewModel != null) {
                    // Slot 1 observes topDelegate.isNavigationVisible(), which drives moreIcon
                    // visibility.
                    isNavigationVisibleLiveData = viewModel.topDelegate.isNavigationVisible();
                }

                updateLiveDataRegistration(1, isNavigationVisibleLiveData);

                // read viewModel.topDelegate.isNavigationVisible().getValue()
                isNavigationVisibleLiveDataGetValue = ViewDataBinding.safeUnbox(isNavigationVisibleLiveData != null ? isNavigationVisibleLiveData.getValue() : null);
            }

            if ((dirtyFlags & 388) != 0) {
                LiveData<Boolean> isSaveEnabledLiveData = null;

                // read viewModel.topDelegate.isSaveEnabled()
                if (viewModel != null) {
                    // Slot 2 observes topDelegate.isSaveEnabled(), which drives shareIcon
                    // visibility.
                    isSaveEnabledLiveData = viewModel.topDelegate.isSaveEnabled();
                }

                updateLiveDataRegistration(2, isSaveEnabledLiveData);

                // read viewModel.topDelegate.isSaveEnabled().getValue()
                isSaveEnabledLiveDataGetValue = ViewDataBinding.safeUnbox(isSaveEnabledLiveData != null ? isSaveEnabledLiveData.getValue() : null);
            }

            if ((dirtyFlags & 392) != 0) {
                LiveData<Boolean> isLoadingLiveData = null;

                // read viewModel.isLoading()
                if (viewModel != null) {
                    // Slot 3 observes topDelegate.isDialogVisible(); its value sets badgeIcon's
                    // enabled state.
                    isLoadingLiveData = viewModel.topDelegate.isDialogVisible();
                }

                updateLiveDataRegistration(3, isLoadingLiveData);

                // read viewModel.isLoading().getValue()
                isLoadingLiveDataGetValue = ViewDataBinding.safeUnbox(isLoadingLiveData != null ? isLoadingLiveData.getValue() : null);
            }

            if ((dirtyFlags & 400) != 0) {
                LiveData<Boolean> isEditableLiveData = null;

                // read viewModel.topDelegate.isEditable()
                if (viewModel != null) {
                    // Slot 4 observes topDelegate.isEditable(), which drives container visibility.
                    isEditableLiveData = viewModel.topDelegate.isEditable();
                }

                updateLiveDataRegistration(4, isEditableLiveData);

                // read viewModel.topDelegate.isEditable().getValue()
                isEditableLiveDataGetValue = ViewDataBinding.safeUnbox(isEditableLiveData != null ? isEditableLiveData.getValue() : null);
            }

            if ((dirtyFlags & 416) != 0) {
                LiveData<Boolean> isUndoEnabledLiveData = null;

                // read viewModel.topDelegate.isUndoEnabled()
                if (viewModel != null) {
                    // Slot 5 observes topDelegate.isUndoEnabled(), which drives leftIcon
                    // visibility.
                    isUndoEnabledLiveData = viewModel.topDelegate.isUndoEnabled();
                }

                updateLiveDataRegistration(5, isUndoEnabledLiveData);

                // read viewModel.topDelegate.isUndoEnabled().getValue()
                isUndoEnabledLiveDataGetValue = ViewDataBinding.safeUnbox(isUndoEnabledLiveData != null ? isUndoEnabledLiveData.getValue() : null);
            }

            if ((dirtyFlags & 448) != 0) {
                LiveData<Boolean> isSendEnabledLiveData = null;

                // read viewModel.isSendEnabled()
                if (viewModel != null) {
                    // Slot 6 observes topDelegate.isRedoEnabled(); its value sets closeIcon's
                    // enabled state.
                    isSendEnabledLiveData = viewModel.topDelegate.isRedoEnabled();
                }

                updateLiveDataRegistration(6, isSendEnabledLiveData);

                // read viewModel.isSendEnabled().getValue()
                isSendEnabledLiveDataGetValue = ViewDataBinding.safeUnbox(isSendEnabledLiveData != null ? isSendEnabledLiveData.getValue() : null);
            }
        }
        // Each view update is guarded by the same mask as the group that computed its value, so no
        // view is set from a default that was not recomputed in this pass. Example: if only slot 5
        // fired, the flags are 0x20, only mask 416 matches, and only leftIcon changes.
        if ((dirtyFlags & 416) != 0) {

            AppUtil.setVisibleOrGone(this.leftIcon, isUndoEnabledLiveDataGetValue);
        }
        // Listeners are attached only on a full invalidation (0x100). A new view model needs no
        // new listeners because onClick reads this.viewModel at the moment of the tap.
        if ((dirtyFlags & 256) != 0) {

            this.leftIcon.setOnClickListener(this.onClickListenerMenu);
            this.closeIcon.setOnClickListener(this.onClickListenerSend);
            this.badgeIcon.setOnClickListener(this.onClickListenerUndo);
        }
        if ((dirtyFlags & 385) != 0) {

            AppUtil.setVisibleOrGone(this.rightIcon, isRightIconVisibleLiveDataGetValue);
        }
        if ((dirtyFlags & 400) != 0) {

            AppUtil.setVisibleOrGone(this.container, isEditableLiveDataGetValue);
        }
        if ((dirtyFlags & 388) != 0) {

            AppUtil.setVisibleOrGone(this.shareIcon, isSaveEnabledLiveDataGetValue);
        }
        if ((dirtyFlags & 448) != 0) {

            this.closeIcon.setEnabled(isSendEnabledLiveDataGetValue);
        }
        if ((dirtyFlags & 386) != 0) {

            AppUtil.setVisibleOrGone(this.moreIcon, isNavigationVisibleLiveDataGetValue);
        }
        if ((dirtyFlags & 392) != 0) {

            this.badgeIcon.setEnabled(isLoadingLiveDataGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still owes work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x100 bit alone selects every group and earlier
            // pending bits would add nothing.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateLiveDataRegistration. A
        // true result makes ViewDataBinding schedule a rebind; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTopDelegateIsRightIconVisibleLiveData((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelTopDelegateIsNavigationVisibleLiveData((LiveData) object, fieldId);
            case 2 :
                return onChangeViewModelTopDelegateIsSaveEnabledLiveData((LiveData) object, fieldId);
            case 3 :
                return onChangeViewModelIsLoadingLiveData((LiveData) object, fieldId);
            case 4 :
                return onChangeViewModelTopDelegateIsEditableLiveData((LiveData) object, fieldId);
            case 5 :
                return onChangeViewModelTopDelegateIsUndoEnabledLiveData((LiveData) object, fieldId);
            case 6 :
                return onChangeViewModelIsSendEnabledLiveData((LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTopDelegateIsRightIconVisibleLiveData(LiveData object, int fieldId) {
        // LiveData observers report with fieldId 0, so only that id counts. This handler sets bit
        // 0x1, and the handlers for slots 1 to 6 do the same with 0x2 to 0x40.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopDelegateIsNavigationVisibleLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopDelegateIsSaveEnabledLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsLoadingLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopDelegateIsEditableLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTopDelegateIsUndoEnabledLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSendEnabledLiveData(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            case 2: {
                EditorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.topDelegate.hideDialog();
                }

                break;
            }
            case 3: {
                EditorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.topDelegate.showLoading();
                }

                break;
            }
            case 1: {
                EditorViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.topDelegate.hideWarnings();
                }

                break;
            }
        }
    }
}
