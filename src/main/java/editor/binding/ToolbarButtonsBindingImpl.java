/*
 * Binds a two-button toolbar: it maps a ConstraintLayout and two ImageViews, attaches two click
 * listeners on a full invalidation, and sets each button's enabled state in executeBindings. Both
 * observable slots are registered with null, so no LiveData is observed and every computed state
 * is false. Taps reach onClick but lead to no action, and setVariable accepts no variables.
 */
package editor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.talreza.android.R;

import editor.binding.listeners.BindingClickListener;

public class ToolbarButtonsBindingImpl extends EditorToolbarBinding2 implements BindingClickListener.ClickCallback {

    /**
     * Holds the pending work as bits: 0x1 for slot 0, 0x2 for slot 1 and 0x8 for a full
     * invalidation. The group masks 13 and 14 also include 0x4. invalidateAll in the constructor
     * replaces the -1 start value.
     */
    public long dirtyFlags = -1L;

    public final View.OnClickListener firstClickListener;

    public final View.OnClickListener secondClickListener;

    public ToolbarButtonsBindingImpl(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root));
    }

    private ToolbarButtonsBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // A local field count of 2 matches the two slots updated in executeBindings; indices 0 to
        // 2 are those mapBindings produced.
        super(bindingComponent, root, 2,
                (ConstraintLayout) bindings[0], // rootLayout
                (ImageView) bindings[1], // leftImageView
                (ImageView) bindings[2]); // rightImageView

        rootLayout.setTag(null);
        leftImageView.setTag(null);
        rightImageView.setTag(null);

        root.setTag(R.id.dataBinding, this);

        // Source ids 1 and 2 reach onClick, which takes no action for either.
        firstClickListener = new BindingClickListener(this, 1);
        secondClickListener = new BindingClickListener(this, 2);

        invalidateAll();
    }

    private static Object[] mapBindings(final DataBindingComponent bindingComponent, final View root) {
        return ViewDataBinding.mapBindings(bindingComponent, root,
                3, // NUM_BINDINGS
                null, // IncludedLayouts
                null); // viewsWithIds
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean androidxLifecycleLiveDataLiveDataGetValue = false;
        boolean isUndoEnabledLiveDataGetValue = false;

        // 15 covers bits 0x1 to 0x8. 13 = 8 + 4 + 1 selects the rightImageView state and 14 = 8 +
        // 4 + 2 the leftImageView state.
        if ((dirtyFlags & 15) != 0) {

            if ((dirtyFlags & 13) != 0) {
                // Registering null clears any observer in slot 0, and safeUnbox of a null Boolean
                // gives false, so any pass through this group disables rightImageView; slot 1 does
                // the same for leftImageView.
                updateLiveDataRegistration(0, null);
                isUndoEnabledLiveDataGetValue = ViewDataBinding.safeUnbox((Boolean) null);
            }
            if ((dirtyFlags & 14) != 0) {
                updateLiveDataRegistration(1, null);
                androidxLifecycleLiveDataLiveDataGetValue = ViewDataBinding.safeUnbox((Boolean) null);
            }
        }

        // Each button update uses the mask of the group that computed its value, so a button is
        // touched only when its value was recomputed.
        if ((dirtyFlags & 14) != 0) {

            leftImageView.setEnabled(androidxLifecycleLiveDataLiveDataGetValue);
        }
        // Listeners are attached only on a full invalidation, since they never change.
        if ((dirtyFlags & 8) != 0) {

            leftImageView.setOnClickListener(firstClickListener);
            rightImageView.setOnClickListener(secondClickListener);
        }
        if ((dirtyFlags & 13) != 0) {

            rightImageView.setEnabled(isUndoEnabledLiveDataGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 8 alone selects every group.
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 and 1 set bits 0x1 and 0x2 through the handlers below; any other slot reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsSaveEnabled((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelIsEditable((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsSaveEnabled(LiveData object, int fieldId) {
        // Only fieldId 0, the id that LiveData changes are reported with, marks slot 0 dirty; the
        // handler for slot 1 follows the same rule.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelIsEditable(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Clicks are not handled by this layout.
    }
}
