/*
 * Declares the search bar's views, among them the SearchView and a ProgressBar, and two variables:
 * the search view model and the editor view model. Their setters are abstract, so the subclass
 * that fills this layout decides how each value updates the views. The getters return the value
 * last stored. ProductListScreenBinding holds an instance as searchLayout.
 */
package app.product.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;

public abstract class ProductSearchBarBinding extends ViewDataBinding {
    public final AppCompatImageView searchIcon;
    public final AppCompatImageView backIcon;
    public final AppCompatTextView hintText;
    public final ProgressBar progressBar;
    public final ConstraintLayout container;
    public final SearchView searchView;


    /**
     * The three leading arguments pass straight to ViewDataBinding. The six views are stored as
     * final fields in the order given, so the subclass must pass them in exactly this order.
     */
    public ProductSearchBarBinding(Object cls, View view, int n, AppCompatImageView searchIcon, AppCompatImageView backIcon, AppCompatTextView hintText, ProgressBar progressBar, ConstraintLayout container, SearchView searchView) {
        super(cls, view, n);
        this.searchIcon = searchIcon;
        this.backIcon = backIcon;
        this.hintText = hintText;
        this.progressBar = progressBar;
        this.container = container;
        this.searchView = searchView;
    }

    protected ProductSearchViewModel mSearchViewModel;
    public ProductSearchViewModel getSearchViewModel() { return mSearchViewModel; }
    protected ProductsEditorViewModel mEditorViewModel;
    public ProductsEditorViewModel getEditorViewModel() { return mEditorViewModel; }

    public abstract void setSearchViewModel(ProductSearchViewModel viewModel);

    public abstract void setEditorViewModel(ProductsEditorViewModel viewModel);
}
