package appbinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talreza.android.R;

public class ContentMainBindingImpl extends ContentMainBinding {

    /* Sparse combination of non-root view resource ids sorted by corresponding indexes (from appropriate binding) */
    public static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.helpship_button,                  1);
        viewIndexes.put(R.id.helpship_badge_unread_messages,   2);
    }

    /* Used for internal book-keeping */
    public long simpleDirtyFlags = -1L;

    public ContentMainBindingImpl(final DataBindingComponent component, final View root) { this(component, root, ViewDataBinding.mapBindings(component, root, 3, null, viewIndexes)); }
    private ContentMainBindingImpl(final DataBindingComponent component, final View root, final Object[] bindings) {
        super(component, root, 0, (FloatingActionButton) bindings[1], (AppCompatTextView) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Schedules the first rebind.
        invalidateAll();
    }


    ///////////////////////
    // ViewDataBinding ///
    /////////////////////
    /**  No bindings to reset */
    @Override public void executeBindings() { synchronized (this) { simpleDirtyFlags = 0L; } }

    @Override public void invalidateAll() { synchronized (this) { simpleDirtyFlags = 1L; } requestRebind(); }
    @Override public boolean hasPendingBindings() { synchronized (this) { if (simpleDirtyFlags == 0L) return false; else return true; } }
    @Override public boolean setVariable(int variableId, Object variable) { return false; }
    @Override public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) { return false; }
}
