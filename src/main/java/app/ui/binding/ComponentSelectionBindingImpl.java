/*
 * Constructs a ComponentSelectionBinding over an already inflated tree: mapBindings fills three
 * slots, with the label and value found by id at 1 and 2 and a FrameLayout at slot 0. After
 * handing the two text views to the superclass, the constructor clears the FrameLayout's tag,
 * stores the binding on the root and marks it dirty; executeBindings then just resets
 * simpleDirtyFlags to 0.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

public class ComponentSelectionBindingImpl extends ComponentSelectionBinding {

    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // These two slots must match the casts in the private constructor: 1 is the label and 2 is
        // the value.
        viewIndexes.put(R.id.component_selection_label, DEFAULT_INDEX + 1);
        viewIndexes.put(R.id.component_selection_value, DEFAULT_INDEX + 2);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    /**
     * Three slots cover indexes 0 to 2.
     */
    public ComponentSelectionBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIndexes)); }
    private ComponentSelectionBindingImpl(final DataBindingComponent uiComponent, final View root, final Object[] bindings) {
        super(uiComponent, root, DEFAULT_INDEX, (AppCompatTextView) bindings[DEFAULT_INDEX + 1], (AppCompatTextView) bindings[DEFAULT_INDEX + 2]);
        ((FrameLayout) bindings[DEFAULT_INDEX]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves the flag at 1 and requests a rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    /**  No bindings to reset */
    /**  No variables to set */
    @Override public boolean setVariable(final int variableId, final Object variable) { return false; }

    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }

}
