/*
 * Exposes the category list screen's RecyclerView and cancel button, and builds a
 * CategoryListBindingImpl from the fragment_select_category layout through inflate. The
 * implementation fills six slots and passes the views to the constructor in its parameter order.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class CategoryListBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Of the five views passed, only categoryList and cancelButton become fields; the
     * implementation fills them from slots 5 and 3.
     */
    public CategoryListBinding(final Object unused0, final View unused00, final int unused1, final AppBarLayout appbar, final RecyclerView categoryList, final Toolbar toolbar, final AppCompatImageButton cancelButton, final AppCompatTextView toolbarTitle) {
        super(unused0, unused00, unused1);

        this.categoryList       = categoryList;
        this.cancelButton       = cancelButton;
    }


    public final RecyclerView               categoryList;
    public final AppCompatImageButton       cancelButton;

    /**
     * Inflates fragment_select_category and binds its views (no DataBindingComponent is used).
     */
    public static CategoryListBinding inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToRoot) {
        // The view LayoutInflater returns, which depends on attachToRoot, is the one mapped as the
        // root.
        return new CategoryListBindingImpl(null, inflater.inflate(com.talreza.android.R.layout.fragment_select_category, root, attachToRoot));
    }
}
