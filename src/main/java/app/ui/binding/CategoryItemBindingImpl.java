/*
 * Creates a CategoryItemBinding by letting mapBindings sort the inflated category item into four
 * slots, id-mapped views at 1 to 3 and the CardView at slot 0, then passing them to the
 * superclass. It binds no variables, so its only state is simpleDirtyFlags: invalidateAll sets it
 * to 1 at the end of construction, executeBindings clears it, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

public class CategoryItemBindingImpl extends CategoryItemBinding {

    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slots here must match the private constructor's casts: slot 1 becomes the
        // ConstraintLayout argument, 2 the thumbnail and 3 the name.
        viewIndexes.put(R.id.product_item_container, DEFAULT_INDEX + 1);
        viewIndexes.put(R.id.category_item_thumb,    DEFAULT_INDEX + 2);
        viewIndexes.put(R.id.category_item_name,     DEFAULT_INDEX + 3);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    /**
     * Four slots cover indexes 0 to 3.
     */
    public CategoryItemBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, viewIndexes)); }

    private CategoryItemBindingImpl(final DataBindingComponent uiComponent, final View root, final Object[] bindings) {
        super(uiComponent, root, DEFAULT_INDEX, (CardView) bindings[DEFAULT_INDEX], (AppCompatTextView) bindings[DEFAULT_INDEX + 3], (AppCompatImageView) bindings[DEFAULT_INDEX + 2], (ConstraintLayout) bindings[DEFAULT_INDEX + 1]);
        // container is the slot-0 CardView, so its tag is cleared through the field rather than
        // through the bindings array.
        this.container.setTag(null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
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
     * With nothing bound, this only resets the flag to 0.
     */
    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }
}
