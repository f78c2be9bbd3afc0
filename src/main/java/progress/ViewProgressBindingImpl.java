/*
 * Binds the view_progress layout, which declares no variables. The constructor maps the root
 * FrameLayout, tags the root with this binding and schedules a first rebind. After that, a dirty
 * flag alone tracks whether binding is pending.
 */
package progress;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

public class ViewProgressBindingImpl extends ViewProgressBinding {

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    public ViewProgressBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 1, null, null)); }
    private ViewProgressBindingImpl(final DataBindingComponent component, final View root, final Object[] bindings) {
        super(component, root, 0);
        ((FrameLayout) bindings[0]).setTag(null);
        // Lets the binding be found again from its root view.
        root.setTag(R.id.dataBinding, this);
        // Schedules the first rebind.
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    /**  No bindings to reset */
    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    /**
     * Setting the flag to 1 marks a rebind as pending until executeBindings clears it to 0, which
     * is what hasPendingBindings reports.
     */
    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    /**
     * Returns false for every id, because the layout has no variables to accept.
     */
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }
}
