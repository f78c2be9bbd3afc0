/*
 * Concrete binding that copies a Header item's title into the title text view. setItem and
 * invalidateAll set dirty bits and request a rebind, and executeBindings takes and clears those
 * bits and rewrites the text when bit 1 or 2 is set.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.talreza.android.R;
import subscription.viewmodel.jobs.SubscriptionItem;
import androidx.databinding.DataBindingComponent;

/**
 * Implementation for plan title binding.
 */
public class PlanTitleBindingImpl extends PlanTitleBinding {

    /**
     * Starts with every bit set; the constructor's invalidateAll call replaces it with 2.
     */
    public long mDirtyFlags = -1L;

    public PlanTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots and no extra id map: index 0 is the root ConstraintLayout and index 1 the
        // title text view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private PlanTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Taking and clearing the flags under the lock lets a setItem call made during binding
        // schedule another pass instead of being dropped.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscriptionItem.Header item = this.item;
        String title = null;

        long bits = flags & 3L;

        // A null item leaves title null, which clears the text view.
        if (bits != 0L && item != null) {
            title = item.title;
        }
        if (bits != 0L) {
            TextViewBindingAdapter.setText(this.titleText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) return true;

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 lies inside the mask of 3, so a full invalidation always rewrites the title.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variableId is not checked; any Header value is routed to setItem.
        if (variable instanceof SubscriptionItem.Header) {
            setItem((SubscriptionItem.Header) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(SubscriptionItem.Header item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Sends the same field id 9 as the other item setters.
        notifyPropertyChanged(9);
        requestRebind();
    }
}
