/*
 * Builds an AcceptTermsBinding from an inflated view tree: the constructor has mapBindings sort
 * the views into nine slots using viewIndexes, hands the typed views to the superclass, then tags
 * the root with this binding and marks it dirty. No variables are bound, so simpleDirtyFlags is
 * the only state; invalidateAll, hasPendingBindings and executeBindings each read or write it
 * inside a lock on this instance.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.talreza.android.R;

public class AcceptTermsBindingImpl extends AcceptTermsBinding {

    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        // Slot numbers here must agree with the casts in the private constructor; slot 0 has no id
        // entry and is read there as the LinearLayoutCompat layout.
        viewIndexes.put(R.id.button_accept_terms,       DEFAULT_INDEX + 8);
        viewIndexes.put(R.id.app_bar_layout,            DEFAULT_INDEX + 1);
        viewIndexes.put(R.id.checkbox_accept,           DEFAULT_INDEX + 7);
        viewIndexes.put(R.id.text_agreement,            DEFAULT_INDEX + 6);
        viewIndexes.put(R.id.toolbar,                   DEFAULT_INDEX + 2);
        viewIndexes.put(R.id.toolbar_button_cancel,     DEFAULT_INDEX + 3);
        viewIndexes.put(R.id.toolbar_description,       DEFAULT_INDEX + 5);
        viewIndexes.put(R.id.toolbar_title,             DEFAULT_INDEX + 4);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    /**
     * Nine is the slot count for indexes 0 to 8; a smaller count would make the read of slot 8
     * throw ArrayIndexOutOfBoundsException.
     */
    public AcceptTermsBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 9, null, viewIndexes)); }
    private AcceptTermsBindingImpl(final DataBindingComponent uiComponent, final View root, final Object[] bindings) {
        // Each cast turns a slot into the view type the superclass constructor expects; for
        // example slot 7, the checkbox_accept view, becomes acceptCheckBox, and slot 6 becomes
        // agreementText.
        super(uiComponent, root, DEFAULT_INDEX, (AppBarLayout) bindings[DEFAULT_INDEX + 1], (AppCompatButton) bindings[DEFAULT_INDEX + 8], (AppCompatCheckBox) bindings[DEFAULT_INDEX + 7], (AppCompatTextView) bindings[DEFAULT_INDEX + 6], (Toolbar) bindings[DEFAULT_INDEX + 2], (AppCompatImageButton) bindings[DEFAULT_INDEX + 3], (AppCompatTextView) bindings[DEFAULT_INDEX + 5], (AppCompatTextView) bindings[DEFAULT_INDEX + 4]);
        ((LinearLayoutCompat) bindings[DEFAULT_INDEX]).setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding return it
        // from the root view later.
        root.setTag(R.id.dataBinding, this);
        // Called after every field is set, it moves the flag from its initial -1L to 1L and
        // requests a rebind.
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    /**  No bindings to reset */
    /**  No variables to set */
    @Override public boolean setVariable(final int variableId, final Object variable) { return false; }

    /**
     * With nothing bound, executing bindings only clears the flag, which makes hasPendingBindings
     * return false.
     */
    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    /**
     * The flag is set under the lock, while requestRebind is called after the lock is released.
     */
    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    /**
     * Any nonzero flag counts as pending, including the initial -1L.
     */
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    /**
     * Returning false reports that no observed field change needs a rebind.
     */
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }
}
