/*
 * Concrete binding for the arrange-layers layout. The constructor finds the views through a static
 * id map, tags the root view with itself and marks one pending pass. executeBindings() only clears
 * that mark, because the layout binds no variables and observes no values.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

public class ArrangeLayersBindingImpl extends ArrangeLayersBinding {

    /**
     * Maps the up button's id to slot 1 and the down button's id to slot 2 of the array that
     * mapBindings() fills.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Nonzero means a bind pass is pending; invalidateAll() sets it to 1 and executeBindings()
     * resets it to 0.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.editor_toolbar_left_arrange_layers_up_button, 1);
        sViewsWithIds.put(R.id.editor_toolbar_left_arrange_layers_down_button, 2);
    }

    public ArrangeLayersBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        // Three slots: 0 holds the root layout, and 1 and 2 come from the id map.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private ArrangeLayersBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 2 holds the down button and slot 1 the up button, matching the parent's parameter
        // order; swapping the casts would swap the two fields.
        super(bindingComponent, view, 0, (LinearLayout) bindings[0], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout.setTag(null);
        // Stores this binding on its root view so it can be found again from that view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id, since this layout declares no variables.
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
