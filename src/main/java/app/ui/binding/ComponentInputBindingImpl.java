/*
 * Builds a ComponentInputBinding from an existing view tree and has no inflate of its own:
 * mapBindings fills four slots, with the container, label and edit text found by id at 1 to 3 and
 * a FrameLayout at slot 0. The constructor passes them to the superclass, tags the root with this
 * binding and calls invalidateAll; with no variables, executeBindings only clears
 * simpleDirtyFlags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

public class ComponentInputBindingImpl extends ComponentInputBinding {
    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // The label sits at slot 2 and the edit text at slot 3, the reverse of the superclass
        // argument order, so the casts below pass slot 3 before slot 2.
        viewIndexes.put(R.id.component_input_container, DEFAULT_INDEX + 1);
        viewIndexes.put(R.id.component_input_label,     DEFAULT_INDEX + 2);
        viewIndexes.put(R.id.component_input_edit_text, DEFAULT_INDEX + 3);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

     /**
      * Four slots cover indexes 0 to 3, matching the highest index, 3, in viewIndexes.
      */
     public ComponentInputBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIndexes)); }
    private ComponentInputBindingImpl(final DataBindingComponent uiComponent, final View root, final Object[] bindings) {
        // Slot 0 must be a FrameLayout, because the next statement casts it to one before clearing
        // its tag.
        super(uiComponent, root, DEFAULT_INDEX, (ConstraintLayout) bindings[DEFAULT_INDEX + 1], (AppCompatEditText) bindings[DEFAULT_INDEX + 3], (AppCompatTextView) bindings[DEFAULT_INDEX + 2]);
        ((FrameLayout) bindings[DEFAULT_INDEX]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    /**  No bindings to reset */
    /**  No variables to set */
    @Override public boolean setVariable(final int variableId, final Object variable) { return false; }

    /**
     * Only clears the flag; there is nothing to apply to the views.
     */
    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    /**
     * The flag is set under the lock, and requestRebind is called after the lock is released.
     */
    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }
}
