/*
 * Binds one cover category row. A label and a selection indicator show a category item's name and
 * whether it is selected, and a click on the label asks the view model to select that category.
 * Each setter stores its value, sets a dirty bit (0x1 item, 0x2 view model, 0x4 full rebind) and
 * requests a rebind. executeBindings later takes and clears those bits under the object lock and
 * updates only the views those bits call for. onClick reads the current fields at click time, so a
 * view model set later needs no view update to take effect.
 */
package editor.binding;

import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.support2.AppUtil;

import com.talreza.android.R;
import com.talreza.android.base.model.CoverProductCategory;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem;

import editor.binding.listeners.BindingClickListener;

public class CoverItemBinding extends CoverItemBaseBinding implements BindingClickListener.ClickCallback {

    /**
     * Created once in the constructor and attached to the label only on a full rebind (bit 0x4).
     * onClick ignores its id argument 1.
     */
    public final View.OnClickListener mCallback;

    // dirty flags
    public long mDirtyFlags = -1L;

    /**
     * Called when a category item is clicked
     */
    @Override
    public final void onClick(int id, View view) {
        CoverItem.CategoryItem categoryItem = mCategoryItem;
        EditorViewModel viewModel = this.mViewModel;
        // Both the view model and the item must be set; a click before either one is set does
        // nothing.
        if ((viewModel != null ? 1 : 0) != 0 && (categoryItem == null ? 0 : 1) != 0) {
            viewModel.selectCategory(categoryItem.getCategory());
        }
    }

    /**
     * Constructor
     */
    public CoverItemBinding(DataBindingComponent bindingComponent, View root) {
        // The layout maps three views, which the private constructor casts: index 0 is the root
        // ConstraintLayout, 1 the label and 2 the selection indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private CoverItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1],
                (View) bindings[2]);
        this.textView.setTag(null);
        this.selectionIndicator.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Storing the binding on the root view lets it be looked up from that view later.
        root.setTag(R.id.dataBinding, this);
        this.mCallback = new BindingClickListener(this, 1);
        // Replaces the initial all-ones flags with 0x4, so the first executeBindings sets the text
        // and style and attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered here, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    public void setCategory(CoverItem.CategoryItem categoryItem) {
        this.mCategoryItem = categoryItem;
        synchronized (this) {
            // Bit 0x1 is inside the 0x5 mask in executeBindings, so a new item refreshes the name,
            // color, typeface and indicator but does not re-attach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 7 is the category item and 24 the view model; any other id is reported as
        // not handled by returning false.
        if (variableId == 7) {
            setCategory((CoverItem.CategoryItem) variable);
        } else if (variableId == 24) {
            setViewModel((EditorViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Sets bit 1, which no view block checks. The new view model is used only by onClick
     * when a click happens.
     */
    @Override
    public void setViewModel(EditorViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Because the flags are taken and cleared under the lock, a setter that runs during
            // this pass marks its bit again for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        CoverItem.CategoryItem categoryItem = mCategoryItem;

        boolean categoryItemSelected = false;

        String categoryItemCategoryName = null;

        int textColor;

        if ((dirtyFlags & 0x5L) != 0) {
            CoverProductCategory categoryItemCategory;
            // A null item leaves the name null and selected false, so the row shows no text, grey
            // regular type and an unselected indicator.
            if (categoryItem != null) {
                categoryItemCategory = categoryItem.getCategory();
                categoryItemSelected = categoryItem.getSelected();
            } else {
                categoryItemCategory = null;
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (categoryItemSelected) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }
            if (categoryItemCategory != null) {
                categoryItemCategoryName = categoryItemCategory.getName();
            }
            // Example: a selected item gets cover_green bold text; an unselected one gets grey
            // text in the default typeface.
            textColor = ViewDataBinding.getColorFromResource(this.textView,
                    categoryItemSelected ? R.color.cover_green : R.color.grey);
        } else {
            textColor = 0;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            if (categoryItemSelected) {
                this.textView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                this.textView.setTypeface(Typeface.DEFAULT);
            }
            this.textView.setTextColor(textColor);
            TextViewBindingAdapter.setText(this.textView, categoryItemCategoryName);
            AppUtil.INSTANCE.setSelectedState(this.selectionIndicator, categoryItemSelected);
        }
        // Only a full rebind attaches the callback; a later setCategory (bit 0x1) skips this step
        // because the listener instance never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.textView.setOnClickListener(this.mCallback);
        }
    }
}
