/*
 * Builds a PlantItemBinding from an inflated plant item: mapBindings fills five slots, with the
 * image, name, category and delete button found by id at 1 to 4 and a ConstraintLayout at slot 0,
 * and the private constructor casts them for the superclass. With no bound variables,
 * simpleDirtyFlags is the only state: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings checks for nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

public class PlantItemBindingImpl extends PlantItemBinding {

    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slot numbers must match the casts below; the delete button is slot 4 and the image slot
        // 1, so the ids are not listed in slot order.
        viewIndexes.put(R.id.item_delete_product,   PlantItemBinding.DEFAULT_INDEX + 4);
        viewIndexes.put(R.id.item_plant_category,   PlantItemBinding.DEFAULT_INDEX + 3);
        viewIndexes.put(R.id.item_plant_image,      PlantItemBinding.DEFAULT_INDEX + 1);
        viewIndexes.put(R.id.item_plant_name,       PlantItemBinding.DEFAULT_INDEX + 2);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    /**
     * Five slots for indexes 0 to 4; a smaller count would make reading slot 4 throw.
     */
    public PlantItemBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIndexes)); }
    private PlantItemBindingImpl(final DataBindingComponent uiComponent, final View root, final Object[] bindings) {
        // Casts follow PlantItemBinding's order, delete 4, category 3, image 1, name 2; swapping
        // the two text-view slots here would raise no ClassCastException.
        super(uiComponent, root, PlantItemBinding.DEFAULT_INDEX,
                (AppCompatImageButton) bindings[PlantItemBinding.DEFAULT_INDEX + 4],
                (AppCompatTextView) bindings[PlantItemBinding.DEFAULT_INDEX + 3],
                (AppCompatImageView) bindings[PlantItemBinding.DEFAULT_INDEX + 1],
                (AppCompatTextView) bindings[PlantItemBinding.DEFAULT_INDEX + 2]);
        ((ConstraintLayout) bindings[PlantItemBinding.DEFAULT_INDEX]).setTag(null);
        // Makes this binding retrievable from the root with DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    /**  No variables to set */
    @Override public boolean setVariable(final int variableId, final Object variable) { return false; }

    /**
     * Resets the flag only; there are no expressions to evaluate.
     */
    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    /**
     * Any nonzero flag, including the initial -1L, reports pending.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }

}
