package appbinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talreza.android.R;

public class ActivityMainBindingImpl extends ActivityMainBinding {

    /* The include is slot 1, a direct child of the root (slot 0). */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"content_main"}, new int[] {1}, new int[] {R.layout.content_main});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    public ActivityMainBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds)); }
    private ActivityMainBindingImpl(final DataBindingComponent component, final View root, final Object[] bindings) {
        super(component, root, 0, (ContentMainBinding) bindings[1], (Toolbar) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setContainedBinding(contentMainInclude);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first rebind.
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    /**  No bindings of its own; only the included layout's */
    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } executeBindingsOn(contentMainInclude); }

    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } contentMainInclude.invalidateAll(); requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags != 0L) return true; } return contentMainInclude.hasPendingBindings(); }
    @Override public void setLifecycleOwner(LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); contentMainInclude.setLifecycleOwner(lifecycleOwner); }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }
}
