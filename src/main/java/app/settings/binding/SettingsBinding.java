/*
 * Data-binding glue between a settings layout and a SettingsViewModel. The constructor maps the
 * layout's views, wires the click and switch listeners and marks a full rebind. After that,
 * observed LiveData changes and setViewModel set bits in dirtyFlags, and executeBindings snapshots
 * those bits, re-reads only the LiveData they cover, re-registers observers and pushes text,
 * visibility and switch state to the views. The switch is two-way: a user toggle flows through
 * inverseBindingListener into the view model's cached flag, and a change of that flag flows back
 * into the switch.
 */
package app.settings.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talreza.android.R;
import com.talreza.android.settings.ui.SettingsViewModel;

import app.support2.AppUtil;
import app.settings.ui.SettingsClickListener;
import ui.SettingsSwitchListener;

public class SettingsBinding extends SettingsBindingBase implements SettingsClickListener.ClickTarget, SettingsSwitchListener.SwitchCallback {
    /**
     * Views without binding expressions go in slots 16 to 22 of the 23-slot array built by
     * mapBindings. The lower slots are filled from the layout's binding tags, with slot 0 being
     * the root ScrollView.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();
    /**
     * This is the reverse half of the switch binding. It copies the switch's checked state into
     * the MutableLiveData held as the value of viewModel.cachedFlag, and does nothing if the view
     * model or that inner LiveData is null. The inner LiveData is observed in slot 3, so the write
     * comes back as bit 3 and triggers a rebind.
     */
    public InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = switchMaterial.isChecked();
            SettingsViewModel settingsViewModel = viewModel;
            int i = 1;
            if ((settingsViewModel != null ? 1 : 0) != 0) {
                MutableLiveData cachedFlag = (MutableLiveData) settingsViewModel.cachedFlag.getValue();
                if ((cachedFlag == null ? 0 : i) != 0) {
                    cachedFlag.setValue(checked);
                }
            }
        }
    };
    // Dirty bits 0-4 track the observed LiveData fields, bit 5 the view model and bit 6 a full rebind
    public long dirtyFlags = -1;
    public final View.OnClickListener accountClickListener;
    public final View.OnClickListener privacyClickListener;
    public final View.OnClickListener proToolsClickListener;
    public final View.OnClickListener signInClickListener;
    public final View.OnClickListener myProductsClickListener;
    public final View.OnClickListener avatarClickListener;
    public final CompoundButton.OnCheckedChangeListener switchCheckedListener;

    static {
        viewIdToIndex.put(R.id.card_sign_in, 16);
        viewIdToIndex.put(R.id.card_avatar_image, 17);
        viewIdToIndex.put(R.id.account_label, 18);
        viewIdToIndex.put(R.id.pro_tools_header, 19);
        viewIdToIndex.put(R.id.my_products, 20);
        viewIdToIndex.put(R.id.privacy_header, 21);
        viewIdToIndex.put(R.id.support_header, 22);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 23 is the size of the view slot array, matching the highest index 22 used below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, viewIdToIndex));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData observer slots, the localFieldId values 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
            , ((AppCompatTextView) bindings[18])
            , ((SwitchMaterial) bindings[10])
            , ((AppCompatImageView) bindings[17])
            , ((CardView) bindings[16])
            , ((AppCompatTextView) bindings[2])
            , ((AppCompatTextView) bindings[4])
            , ((AppCompatTextView) bindings[1])
            , ((AppCompatTextView) bindings[3])
            , ((AppCompatTextView) bindings[14])
            , ((AppCompatTextView) bindings[12])
            , ((AppCompatTextView) bindings[13])
            , ((AppCompatTextView) bindings[20])
            , ((AppCompatTextView) bindings[21])
            , ((AppCompatTextView) bindings[11])
            , ((AppCompatTextView) bindings[19])
            , ((AppCompatTextView) bindings[8])
            , ((AppCompatTextView) bindings[15])
            , ((AppCompatTextView) bindings[5])
            , ((AppCompatTextView) bindings[7])
            , ((AppCompatTextView) bindings[6])
            , ((AppCompatTextView) bindings[22])
            , ((AppCompatTextView) bindings[9])
        );
        // Clears the layout tags that mapBindings read to locate each bound view.
        this.switchMaterial.setTag(null);
        this.accountNameView.setTag(null);
        this.accountPlaceholderView.setTag(null);
        this.accountDetailView.setTag(null);
        this.proToolsContentView.setTag(null);
        this.avatarView.setTag(null);
        this.proToolsView.setTag(null);
        this.accountView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.myProductsView.setTag(null);
        this.privacyView.setTag(null);
        this.accountLabelView.setTag(null);
        this.proToolsHeaderView.setTag(null);
        this.signInView.setTag(null);
        this.privacyHeaderView.setTag(null);
        this.supportHeaderView.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        root.setTag(R.id.dataBinding, this);
        // listeners
        this.accountClickListener = new SettingsClickListener(this, 6);
        this.privacyClickListener = new SettingsClickListener(this, 2);
        this.proToolsClickListener = new SettingsClickListener(this, 5);
        this.signInClickListener = new SettingsClickListener(this, 1);
        this.myProductsClickListener = new SettingsClickListener(this, 4);
        this.avatarClickListener = new SettingsClickListener(this, 7);
        this.switchCheckedListener = new SettingsSwitchListener(this, 3);
        // Sets bit 6, so the first executeBindings installs these listeners and reads every
        // LiveData.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means a change that lands during this pass
        // sets fresh bits and schedules another pass, instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SettingsViewModel viewModel = this.viewModel;
        MutableLiveData<Boolean> viewModelFlag = null;
        String versionLabelValue;
        String titleTextValue;
        Boolean flagValue;
        boolean flag;
        boolean cachedFlag;
        boolean busy;
        boolean notBusy;
        boolean notFlag;
        // All reads are skipped unless some bit from 0 to 6 is set. Each mask pairs a field's own
        // bit with bits 5 and 6; for example, 0x61 means version label, view model or full rebind.
        if ((0x7fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                LiveData viewModelVersionLabel;
                if (viewModel != null) {
                    viewModelVersionLabel = viewModel.versionLabel;
                } else {
                    viewModelVersionLabel = null;
                }
                // Registering in slot 0 routes later changes of this LiveData to onFieldChange
                // with localFieldId 0. A null view model passes null, which drops any earlier
                // registration.
                updateLiveDataRegistration(0, viewModelVersionLabel);
                if (viewModelVersionLabel != null) {
                    versionLabelValue = (String) viewModelVersionLabel.getValue();
                } else {
                    versionLabelValue = null;
                }
            } else {
                versionLabelValue = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                LiveData viewModelTitleText;
                if (viewModel != null) {
                    viewModelTitleText = viewModel.titleText;
                } else {
                    viewModelTitleText = null;
                }
                updateLiveDataRegistration(1, viewModelTitleText);
                if (viewModelTitleText != null) {
                    titleTextValue = (String) viewModelTitleText.getValue();
                } else {
                    titleTextValue = null;
                }
            } else {
                titleTextValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                if (viewModel != null) {
                    viewModelFlag = viewModel.flag;
                } else {
                    viewModelFlag = null;
                }
                updateLiveDataRegistration(2, viewModelFlag);
                if (viewModelFlag != null) {
                    flagValue = viewModelFlag.getValue();
                } else {
                    flagValue = null;
                }
                // safeUnbox turns a null value into false, so an unset flag counts as false and
                // notFlag as true.
                flag = ViewDataBinding.safeUnbox(flagValue);
                notFlag = ViewDataBinding.safeUnbox(!flag);
            } else {
                viewModelFlag = null;
                flagValue = null;
                flag = false;
                notFlag = false;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                LiveData viewModelCachedFlag;
                if (viewModel != null) {
                    // The value of cachedFlag is itself a MutableLiveData. Only that inner one is
                    // observed in slot 3 and written by the switch, so replacing the outer value
                    // takes effect only when bit 3, 5 or 6 is next set.
                    viewModelCachedFlag = (MutableLiveData) viewModel.cachedFlag.getValue();
                } else {
                    viewModelCachedFlag = null;
                }
                updateLiveDataRegistration(3, viewModelCachedFlag);
                cachedFlag = ViewDataBinding.safeUnbox(viewModelCachedFlag != null ? (Boolean) viewModelCachedFlag.getValue() : null);
            } else {
                cachedFlag = false;
            }
            // Mask 0x74 includes bit 2 because busyOrFlag below depends on flag as well as isBusy.
            long busyDirty = dirtyFlags & 0x74L;
            if (busyDirty != 0L) {
                LiveData viewModelIsBusy;
                if (viewModel != null) {
                    viewModelIsBusy = viewModel.isBusy;
                } else {
                    viewModelIsBusy = null;
                }
                updateLiveDataRegistration(4, viewModelIsBusy);
                busy = ViewDataBinding.safeUnbox(viewModelIsBusy != null ? (Boolean) viewModelIsBusy.getValue() : null);
                if (busyDirty != 0L) {
                    // Bits 7 and 8 record which branch of busyOrFlag applies. Example: only isBusy
                    // changes, to false, so dirtyFlags is 0x10. The flag block was skipped and
                    // flag is false, but bit 7 is now set, so the block after this one still reads
                    // and re-registers viewModel.flag before busyOrFlag uses it.
                    if (busy) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // notBusy is only needed by the 0x70 view block, so it stays false when only bit 2
                // is set.
                if ((dirtyFlags & 0x70L) != 0L) {
                    notBusy = ViewDataBinding.safeUnbox(!busy);
                } else {
                    notBusy = false;
                }
            } else {
                busy = false;
                notBusy = false;
            }
        } else {
            versionLabelValue = null;
            titleTextValue = null;
            flagValue = null;
            busy = false;
            notBusy = false;
            cachedFlag = false;
            notFlag = false;
            flag = false;
        }
        // This runs when not busy and loads flag even if bit 2 was clear, keeping slot 2
        // registered. Without a view model it falls back to the earlier reads, which are both
        // null, so flag becomes false.
        if ((dirtyFlags & 0x80L) != 0L) {
            LiveData viewModelFlagWhenIdle;
            if (viewModel != null) {
                viewModelFlagWhenIdle = viewModel.flag;
            } else {
                viewModelFlagWhenIdle = viewModelFlag;
            }
            updateLiveDataRegistration(2, viewModelFlagWhenIdle);
            flag = ViewDataBinding.safeUnbox(viewModelFlagWhenIdle != null ? (Boolean) viewModelFlagWhenIdle.getValue() : flagValue);
        }
        long busyOrFlagDirty = 0x74L & dirtyFlags;
        // True while busy, otherwise the flag value. It is false when none of bits 2, 4, 5 or 6 is
        // set, and in that case the view below is not touched.
        boolean busyOrFlag = busyOrFlagDirty != 0L ? busy ? true : flag : false;
        if ((0x68L & dirtyFlags) != 0L) {
            SwitchMaterial switchMaterial = this.switchMaterial;
            // Setting the switch only on a real difference ends the two-way loop. A toggle writes
            // cachedFlag through the inverse listener, and the rebind that follows finds the
            // switch already matching and stops.
            if (switchMaterial.isChecked() != cachedFlag) {
                switchMaterial.setChecked(cachedFlag);
            }
        }
        // The listeners never change, so they are attached only on a full rebind (bit 6).
        if ((0x40L & dirtyFlags) != 0L) {
            CompoundButton switchButton = this.switchMaterial;
            CompoundButton.OnCheckedChangeListener listener = this.switchCheckedListener;
            InverseBindingListener inverseListener = this.inverseBindingListener;
            // setListeners installs one OnCheckedChangeListener that calls both
            // switchCheckedListener and the inverse listener, because a CompoundButton holds only
            // one such listener.
            if (inverseListener == null) {
                switchButton.setOnCheckedChangeListener(listener);
            } else {
                CompoundButtonBindingAdapter.setListeners(switchButton, listener, inverseListener);
            }
            this.avatarView.setOnClickListener(avatarClickListener);
            this.proToolsView.setOnClickListener(proToolsClickListener);
            this.accountView.setOnClickListener(accountClickListener);
            this.myProductsView.setOnClickListener(myProductsClickListener);
            this.privacyView.setOnClickListener(privacyClickListener);
            this.signInView.setOnClickListener(signInClickListener);
        }
        // Depends only on isBusy. notBusy drives the account name, pro tools header and privacy
        // header, and busy drives the account detail and sign-in view.
        if ((dirtyFlags & 0x70L) != 0L) {
            AppUtil.setInvisibleState(this.accountNameView, notBusy);
            AppUtil.setInvisibleState(this.accountDetailView, busy);
            AppUtil.setVisibleOrGone(this.proToolsHeaderView, notBusy);
            AppUtil.setVisibleOrGone(this.signInView, busy);
            AppUtil.setVisibleOrGone(this.privacyHeaderView, notBusy);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            TextViewBindingAdapter.setText(this.accountNameView, titleTextValue);
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            AppUtil.setInvisibleState(this.accountPlaceholderView, notFlag);
            AppUtil.setVisibleOrGone(this.privacyView, notFlag);
            AppUtil.setVisibleOrGone(this.supportHeaderView, notFlag);
        }
        if (busyOrFlagDirty != 0L) {
            AppUtil.setInvisibleState(this.proToolsContentView, busyOrFlag);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            TextViewBindingAdapter.setText(this.accountLabelView, versionLabelValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 6 is set, but every mask in executeBindings contains 0x40, so this forces
            // every block to run.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // a field id of 0 stands for a change of the whole value
        switch (localFieldId) {
        case 0: {
            MutableLiveData viewModelVersionLabel = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    changed = true;
                }
            }
            return changed;
        }
        case 1: {
            MutableLiveData viewModelTitleText = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                    changed = true;
                }
            }
            return changed;
        }
        case 2: {
            MutableLiveData viewModelFlag = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                    changed = true;
                }
            }
            return changed;
        }
        case 3: {
            MutableLiveData viewModelCachedFlag = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                    changed = true;
                }
            }
            return changed;
        }
        case 4: {
            MutableLiveData viewModelIsBusy = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                    changed = true;
                }
            }
            return changed;
        }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // variableId is not checked: any SettingsViewModel is accepted, and anything else, null
        // included, returns false.
        if (variable instanceof SettingsViewModel) {
            setViewModel((SettingsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(SettingsViewModel viewModel) {
        // Bit 5 is in every read mask, so the next pass re-reads and re-registers all five
        // LiveData against the new model. Property id 24 is then announced and a rebind is
        // requested.
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }
}
