/*
 * Binds the tooltips fragment layout. The constructor locates the root and seven views through
 * viewsWithIds, hands them to ToolbarButtonBinding and tags the root with this binding. No view
 * reads data, so executeBindings only clears the pending flags, and onFieldChange never reports a
 * field change.
 */
package editor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;

import androidx.databinding.DataBindingComponent;

public class TooltipsFragmentBinding extends ToolbarButtonBinding {
    
    /**
     * Maps each view id to its slot in the array mapBindings fills; slot 0 is left for the root,
     * which the constructor casts to ConstraintLayout.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.fragment_tooltips_category_tips, 1);
        viewsWithIds.put(R.id.fragment_tooltips_image_center, 2);
        viewsWithIds.put(R.id.fragment_tooltips_title, 3);
        viewsWithIds.put(R.id.fragment_tooltips_description, 4);
        viewsWithIds.put(R.id.fragment_tooltips_button_ready, 5);
        viewsWithIds.put(R.id.fragment_tooltips_separator, 6);
        viewsWithIds.put(R.id.do_not_show_this_message_text, 7);
    }
    
    public long dirtyFlags = -1L;
    
    public TooltipsFragmentBinding(DataBindingComponent bindingComponent, View root) {
        // There are 8 slots: the root plus the seven ids registered above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewsWithIds));
    }
    
    private TooltipsFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the order ToolbarButtonBinding's constructor expects, not in
        // index order, so these indices must match those in viewsWithIds.
        super(bindingComponent, root,
                0,
                (AppCompatTextView) bindings[7],
                (AppCompatButton) bindings[5],
                (AppCompatImageView) bindings[1],
                (AppCompatTextView) bindings[4],
                (AppCompatImageView) bindings[2],    // center image
                (View) bindings[6],
                (AppCompatTextView) bindings[3]
        );
        
        // set views
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        
        invalidateAll();
    }
    
    @Override
    public void executeBindings() {
        // Clearing the flags is the whole bind, so hasPendingBindings reports false after the
        // first pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this class sets; any non-zero value keeps hasPendingBindings
            // true until the next executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }
    
    @Override
    public boolean onFieldChange(int viewId, Object view, int viewIdWithDifferentObject) {
        return false;
    }
    
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 24 is accepted and handed to setViewModel; any other id returns false.
        if (variableId != 24) {
            return false;
        }
        setViewModel((EditorViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(EditorViewModel viewModel) {
    }
    
}
