/*
 * Implements MyProductsBinding with one bound value. setAdapter stores the adapter, ORs bit 1 into
 * simpleDirtyFlags, calls notifyPropertyChanged(11) and requests a rebind; setVariable routes
 * variable id 11 to setAdapter and returns false for any other id, and invalidateAll sets the
 * flags to 2 instead. When the rebind runs, executeBindings takes and clears the flags under the
 * lock and, if bit 1 or bit 2 is set, gives the stored adapter to productList. mapBindings fills
 * ten slots, eight of them through the ids in viewIndexes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.talreza.android.R;

import product.myproducts.ui.ProductListAdapter;

public class MyProductsBindingImpl extends MyProductsBinding {

    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // The ids here cover slots 2 to 9; slot 1 has no entry, yet the constructor reads
        // productList from it, so mapBindings fills that slot without an id mapping.
        viewIndexes.put(R.id.app_bar_layout,                MyProductsBinding.DEFAULT_INDEX + 2);

        viewIndexes.put(R.id.my_products_add_plants,        MyProductsBinding.DEFAULT_INDEX + 8);
        viewIndexes.put(R.id.my_products_swipe_to_refresh,  MyProductsBinding.DEFAULT_INDEX + 7);

        viewIndexes.put(R.id.toolbar,                       MyProductsBinding.DEFAULT_INDEX + 3);
        viewIndexes.put(R.id.toolbar_button_cancel,         MyProductsBinding.DEFAULT_INDEX + 4);
        viewIndexes.put(R.id.toolbar_button_edit,           MyProductsBinding.DEFAULT_INDEX + 6);
        viewIndexes.put(R.id.toolbar_title,                 MyProductsBinding.DEFAULT_INDEX + 5);

        viewIndexes.put(R.id.progress,                      MyProductsBinding.DEFAULT_INDEX + 9);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    /**
     * Ten slots span indexes 0 to 9, the highest being progress at 9.
     */
    public MyProductsBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 10, null, viewIndexes)); }
    private MyProductsBindingImpl(final DataBindingComponent uiComponent, final View root, final Object[] bindings) {
        // Casts follow MyProductsBinding's parameter order: appbar 2, addPlants 8, productList 1,
        // swipeRefresh 7, progress 9, toolbar 3, cancel 4, edit 6, title 5.
        super(uiComponent, root, MyProductsBinding.DEFAULT_INDEX,
              (AppBarLayout) bindings[MyProductsBinding.DEFAULT_INDEX + 2],
              (MaterialButton) bindings[MyProductsBinding.DEFAULT_INDEX + 8],
              (RecyclerView) bindings[MyProductsBinding.DEFAULT_INDEX + 1],
              (SwipeRefreshLayout) bindings[MyProductsBinding.DEFAULT_INDEX + 7],
              (FrameLayout) bindings[MyProductsBinding.DEFAULT_INDEX + 9],
              (Toolbar) bindings[MyProductsBinding.DEFAULT_INDEX + 3],
              (AppCompatImageButton) bindings[MyProductsBinding.DEFAULT_INDEX + 4],
              (AppCompatButton) bindings[MyProductsBinding.DEFAULT_INDEX + 6],
              (AppCompatTextView) bindings[MyProductsBinding.DEFAULT_INDEX + 5]);
        ((ConstraintLayout) bindings[MyProductsBinding.DEFAULT_INDEX]).setTag(null);
        // productList's tag is cleared as well, the same step the slot-0 layout gets just before.
        this.productList.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves simpleDirtyFlags at 2, so the first executeBindings still calls
        // productList.setAdapter, with null if setAdapter has not been called yet.
        invalidateAll();
    }


    /////////////////
    // Bindables ///
    ///////////////
    @Override public void setAdapter(final ProductListAdapter updated) { this.adapter = updated; synchronized (this) { this.simpleDirtyFlags |= 1; }  notifyPropertyChanged(11); requestRebind(); }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    @Override public boolean setVariable(final int variableId, final Object variable) { if (variableId == 11) { setAdapter((ProductListAdapter) variable); return true; } return false; }

    /**
     * Copies and clears the flags in one locked step, so a setAdapter that arrives afterwards sets
     * its bit again and requests another pass rather than being lost.
     */
    @Override public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) { dirtyFlags = this.simpleDirtyFlags; this.simpleDirtyFlags = 0L; }
        // The adapter field is read after the flags are cleared, so it may already hold a value
        // set after that snapshot.
        final ProductListAdapter    adapter     = this.adapter;

        // Validate minimum change before executing any bindings
        if ((dirtyFlags & 3L) != 0L) this.productList.setAdapter(adapter);
    }

    /**
     * Worked case: invalidateAll gives 2, and 2 & 3 is 2, so the adapter is applied; setAdapter
     * then ORs in 1, giving 3 if no pass ran in between or 1 after a pass, and both are nonzero
     * against mask 3. Assigning 2 here overwrites a pending bit 1, but the result still passes the
     * mask.
     */
    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 2L; } requestRebind(); }
    /**
     * Pending whenever any flag bit is set, including the initial -1L.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    /**
     * No observable fields are watched, so field changes never mark anything dirty.
     */
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }
}
