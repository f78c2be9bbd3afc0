/*
 * Declares the data-binding base for the editor_cover_category_item row. It holds the category's
 * name view, the selection indicator view, and the two bound variables, which are a category and
 * the editor view model. Subclasses built by data binding put values into these variables through
 * the abstract setters. inflate creates the binding from the layout.
 */
package editor.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.cover.CoverItem;

/**
 * Base binding of a cover category row (editor_cover_category_item): its name and the indicator
 * shown while the category is selected.
 */
public abstract class CoverItemBaseBinding extends ViewDataBinding {

    public final AppCompatTextView textView;
    public final View selectionIndicator;
    /**
     * These fields are only read by the getters here and are filled by the subclass's setters.
     */
    protected CoverItem.CategoryItem mCategoryItem;
    protected EditorViewModel mViewModel;

    protected CoverItemBaseBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView textView,
                                   View selectionIndicator) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
        this.selectionIndicator = selectionIndicator;
    }

    public CoverItem.CategoryItem getCategory() {
        return mCategoryItem;
    }

    /**
     * The setter is abstract because the concrete binding must store the value and also schedule
     * the row's views to be refreshed.
     */
    public abstract void setCategory(CoverItem.CategoryItem category);

    public EditorViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(EditorViewModel viewModel);

    /**
     * DataBindingUtil chooses the generated subclass for this layout, so the result can be used as
     * this base type. If attachToRoot is false, the row is not added to root.
     */
    public static CoverItemBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.editor_cover_category_item, root, attachToRoot);
    }
}
