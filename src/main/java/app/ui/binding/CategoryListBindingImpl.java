/*
 * Turns an inflated fragment_select_category tree into a CategoryListBinding: mapBindings places
 * the app bar, toolbar, cancel button, title and list at slots 1 to 5 by id, a ConstraintLayout is
 * read from slot 0, and the typed views go to the superclass. Only simpleDirtyFlags is tracked,
 * since no variable is bound: invalidateAll sets it to 1 and requests a rebind, and
 * executeBindings clears it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.talreza.android.R;

public class CategoryListBindingImpl extends CategoryListBinding {

    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slot 5, the recyclerview_category_list view, becomes categoryList and slot 3 becomes
        // cancelButton; these numbers must match the casts below.
        viewIndexes.put(R.id.app_bar_layout,        DEFAULT_INDEX + 1);
        viewIndexes.put(R.id.recyclerview_category_list,     DEFAULT_INDEX + 5);
        viewIndexes.put(R.id.toolbar,               DEFAULT_INDEX + 2);
        viewIndexes.put(R.id.toolbar_button_cancel, DEFAULT_INDEX + 3);
        viewIndexes.put(R.id.toolbar_title,         DEFAULT_INDEX + 4);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    /**
     * Six slots cover indexes 0 to 5; a count of 5 would make reading slot 5 throw.
     */
    public CategoryListBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, viewIndexes)); }
    private CategoryListBindingImpl(final DataBindingComponent uiComponent, final View root, final Object[] bindings) {
        // Arguments follow CategoryListBinding's parameter order, not slot order: appbar 1, list
        // 5, toolbar 2, cancel 3, title 4.
        super(uiComponent, root, CategoryListBinding.DEFAULT_INDEX,
                (AppBarLayout) bindings[CategoryListBinding.DEFAULT_INDEX + 1],
                (RecyclerView) bindings[CategoryListBinding.DEFAULT_INDEX + 5],
                (Toolbar) bindings[CategoryListBinding.DEFAULT_INDEX + 2],
                (AppCompatImageButton) bindings[CategoryListBinding.DEFAULT_INDEX + 3],
                (AppCompatTextView) bindings[CategoryListBinding.DEFAULT_INDEX + 4]);
        ((ConstraintLayout) bindings[CategoryListBinding.DEFAULT_INDEX]).setTag(null);
        // Lets DataBindingUtil.getBinding recover this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Moves the flag from -1L to 1L and schedules executeBindings.
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    /**  No variables to set */
    @Override public boolean setVariable(final int variableId, final Object variable) { return false; }

    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    /**
     * Pending for as long as the flag is nonzero.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }

}
