/*
 * Concrete binding that copies the subtitle of a Description item's benefit into the description
 * text view. setItem and invalidateAll set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes a snapshot of those bits and writes the text only when one of them
 * is set.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.benefits.Benefit;
import com.talreza.android.R;
import subscription.viewmodel.jobs.SubscriptionItem;
import androidx.databinding.DataBindingComponent;

public class PlanDescriptionBindingImpl extends PlanDescriptionBinding {

    /**
     * Maps the dot view's id to binding slot 2, so mapBindings puts that view at index 2 even
     * though no expression uses it.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.subscription_description_item_dot, 2);
    }

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces this with 2
     * before any binding runs.
     */
    public long mDirtyFlags = -1L;

    public PlanDescriptionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: index 0 is the root ConstraintLayout, 1 the body text and 2 the dot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PlanDescriptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        descriptionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        // Reading and clearing the flags under the lock means a setItem call made during this pass
        // sets fresh bits and triggers another pass, so its change is not lost.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscriptionItem.Description item = this.item;
        String body = null;
        // Bit 1 comes from setItem and bit 2 from invalidateAll; either one means the text must be
        // rewritten.
        long bits = flags & 3L;

        // A null item or a null benefit leaves body null, so the text view is cleared instead of
        // keeping stale text.
        if (bits != 0L && item != null) {
            final Benefit benefit = item.benefit;
            if (benefit != null) {
                body = benefit.subtitle;
            }
        }
        if (bits != 0L) {
            TextViewBindingAdapter.setText(this.descriptionText, body);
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
            // Assigns rather than ORs, which still covers the full mask of 3 used by
            // executeBindings.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object o, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variableId is not checked; any Description value is accepted and routed to setItem.
        if (variable instanceof SubscriptionItem.Description) {
            setItem((SubscriptionItem.Description) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(SubscriptionItem.Description item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Sends field id 9, the same id the other item setters in these bindings use.
        notifyPropertyChanged(9);
        requestRebind();
    }
}
