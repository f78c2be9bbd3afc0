/*
 * Builds a CreateMyProductsBinding by letting mapBindings sort the inflated product-creation tree
 * into fifteen slots: views whose ids are listed in viewIndexes go to slots 1 to 14, and a
 * ConstraintLayout is read from slot 0. The private constructor casts each slot to the type the
 * superclass expects, clears the slot-0 layout's tag, stores the binding on the root and calls
 * invalidateAll. No variables are bound, so simpleDirtyFlags is the only state: 1 after
 * construction and 0 after executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.talreza.android.R;
import com.talreza.android.my_products.impl.ui.create.component.Input;
import com.talreza.android.my_products.impl.ui.create.component.InputSelection;

public class CreateMyProductsBindingImpl extends CreateMyProductsBinding {

    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Toolbar group: app bar 1, toolbar 2, cancel 3 and save-and-add 4; slots 3 and 4 become
        // cancelButton and saveButton.
        viewIndexes.put(R.id.app_bar_layout,                CreateMyProductsBinding.DEFAULT_INDEX + 1);
        viewIndexes.put(R.id.toolbar,                       CreateMyProductsBinding.DEFAULT_INDEX + 2);
        viewIndexes.put(R.id.toolbar_button_cancel,         CreateMyProductsBinding.DEFAULT_INDEX + 3);
        viewIndexes.put(R.id.toolbar_button_save_and_add,   CreateMyProductsBinding.DEFAULT_INDEX + 4);

        // Slot 5 is passed as defineLabel and slot 6 as defineHintLabel.
        viewIndexes.put(R.id.text_view_new_plants,          CreateMyProductsBinding.DEFAULT_INDEX + 5);
        viewIndexes.put(R.id.text_view_define_plants,       CreateMyProductsBinding.DEFAULT_INDEX + 6);

        // Slot 7 becomes plantImage.
        viewIndexes.put(R.id.image_view_plant,              CreateMyProductsBinding.DEFAULT_INDEX + 7);

        // Slots 8 to 13 alternate labels and inputs: 9 becomes nameInput, 11 categorySelection, 12
        // actionsLabel and 13 deleteCard, so reordering them here means changing the matching
        // casts.
        viewIndexes.put(R.id.text_view_required,            CreateMyProductsBinding.DEFAULT_INDEX + 8);
        viewIndexes.put(R.id.create_my_products_input,      CreateMyProductsBinding.DEFAULT_INDEX + 9);
        viewIndexes.put(R.id.text_view_optional,            CreateMyProductsBinding.DEFAULT_INDEX + 10);
        viewIndexes.put(R.id.create_my_products_category,   CreateMyProductsBinding.DEFAULT_INDEX + 11);
        viewIndexes.put(R.id.text_view_actions,             CreateMyProductsBinding.DEFAULT_INDEX + 12);
        viewIndexes.put(R.id.button_delete_product,         CreateMyProductsBinding.DEFAULT_INDEX + 13);

        // Slot 14 is the highest index and sets the minimum slot count of 15 passed to
        // mapBindings.
        viewIndexes.put(R.id.progress,                      CreateMyProductsBinding.DEFAULT_INDEX + 14);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    /**
     * Fifteen slots span indexes 0 to 14; with fewer, reading slot 14 would throw
     * ArrayIndexOutOfBoundsException.
     */
    public CreateMyProductsBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 15, null, viewIndexes)); }
    private CreateMyProductsBindingImpl(final DataBindingComponent uiComponent, final View root, final Object[] bindings) {
        // Arguments are in the superclass parameter order, so the slot numbers jump around: appbar
        // 1, deleteCard 13, categorySelection 11, nameInput 9, and so on down to saveButton 4. A
        // wrong pairing raises ClassCastException only when the types differ; swapping two of the
        // AppCompatTextView slots would pass silently.
        super(uiComponent, root, CreateMyProductsBinding.DEFAULT_INDEX,
                (AppBarLayout) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 1],
                (CardView) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 13],
                (InputSelection) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 11],
                (Input) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 9],
                (AppCompatImageView) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 7],
                (FrameLayout) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 14],
                (AppCompatTextView) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 12],
                (AppCompatTextView) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 6],
                (AppCompatTextView) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 5],
                (AppCompatTextView) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 10],
                (AppCompatTextView) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 8],
                (Toolbar) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 2],
                (AppCompatButton) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 3],
                (AppCompatButton) bindings[CreateMyProductsBinding.DEFAULT_INDEX + 4]);
        ((ConstraintLayout) bindings[CreateMyProductsBinding.DEFAULT_INDEX]).setTag(null);
        // A keyed tag that DataBindingUtil.getBinding reads to return this binding for the root.
        root.setTag(R.id.dataBinding, this);
        // Sets the flag from -1L to 1L and requests the first rebind.
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    @Override public boolean setVariable(final int variableId, final Object variable) { return false; }

    /**
     * There is nothing to apply to views; clearing the flag is the whole effect.
     */
    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    /**
     * True for any nonzero flag, so also for the initial -1L before invalidateAll runs.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }
}
