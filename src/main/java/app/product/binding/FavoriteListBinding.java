/*
 * Binds the favorites screen layout, which holds an included search bar and a list, but has no
 * variables of its own. Every bind pass therefore just clears this binding's dirty bits and runs
 * the included search bar binding's pending bindings. The constructor maps six views, registers
 * the include as a contained child, tags the root and schedules a first full pass through
 * invalidateAll. Lifecycle owner, invalidation and pending-binding checks are each passed on to
 * the search bar binding, so parent and child stay in step.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.talreza.android.R;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;

public class FavoriteListBinding extends ProductsContainerBinding {

    /**
     * Six slots match the six mapBindings entries: the include sits inside slot 1, the
     * ConstraintLayout, and its binding lands in slot 2 with the favorite_layout_search layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes.setIncludes(
                1, new String[] {"favorite_layout_search"}, new int[] {2},
                new int[] {R.layout.favorite_layout_search}
        );
        // Slots 3, 4 and 5 are the views located by id, the separators and the favorites list.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.separator, 3);
        sViewsWithIds.put(R.id.separator_inner, 4);
        sViewsWithIds.put(R.id.favorite_list, 5);
    }

    // Bits of the bound values that still have to be applied to the views
    public long mDirtyFlags = -1L;

    public FavoriteListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FavoriteListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
              (OrientationAwareRecyclerView) bindings[5],
              (LinearLayoutCompat) bindings[0],
              (SearchBarBinding) bindings[2],
              (LinearLayoutCompat) bindings[3],
              (View) bindings[4]);
        // Clears the tags the layout used so mapBindings could locate these views.
        this.topLayout.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // make this binding the parent of the included one
        setContainedBinding(this.searchBarBinding);
        // Lets DataBindingUtil.getBinding(root) find this binding from its root view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        // Nothing of this binding's own is bound, so the pass only flushes the included search
        // bar.
        executeBindingsOn(this.searchBarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.searchBarBinding.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full rebind; bit 1 is the one onChangeNestedBinding sets.
            this.mDirtyFlags = 2L;
        }
        this.searchBarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNestedBinding((SearchBarBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.searchBarBinding.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChangeNestedBinding(SearchBarBinding NestedBinding, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            // Returning true makes the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is recognized, so every call reports false.
        return false;
    }
}
