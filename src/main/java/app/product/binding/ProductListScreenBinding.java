/*
 * Declares the views of the product-database screen, four included layouts each exposed as its own
 * binding, and five view-model variables. The setters are abstract, so a concrete subclass decides
 * which views each view model feeds. The getters return the last stored value and are null until
 * the matching setter runs. inflate builds the binding from the fragment_product_database layout.
 */
package app.product.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import progress.ViewProgressBinding;
import com.google.android.material.button.MaterialButton;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.base.view.widget.VerticalSwipeRefreshLayout;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.database.ProductDatabaseViewModel;
import com.talreza.android.product.ui.my_products.MyProductsViewModel;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;

public abstract class ProductListScreenBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    /**
     * Included layouts are held as their own bindings, so their inner views are reached through
     * these fields. For example, the search field is searchLayout.searchView rather than a field
     * of this class.
     */
    public final ViewProgressBinding viewProgress;
    public final LinearLayoutCompat headerLayout;
    public final RecyclerView productList;
    public final OrientationAwareRecyclerView myProductHorizontalList;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProductListBinding productHorizontalListInclude;
    /**
     * Typed as the abstract ProductListBaseBinding, so a concrete variant such as
     * ProductGalleryBinding, whose root is the recycler, can fill it.
     */
    public final ProductListBaseBinding productSearchGridInclude;
    public final ProductSearchBarBinding searchLayout;
    /**
     * The split handle between the lists; shown while the editor's processing flag is set.
     */
    public final LinearLayoutCompat panelContainer;
    public final View divider;
    public final VerticalSwipeRefreshLayout swipeLayout;

    /**
     * All views arrive already found and cast. The constructor only stores them, and no argument
     * is checked for null here.
     */
    public ProductListScreenBinding(Object cls, View view, int n, MaterialButton actionButton, ViewProgressBinding viewProgress, LinearLayoutCompat headerLayout, RecyclerView productList, OrientationAwareRecyclerView myProductHorizontalList, TextView titleText, TextView subtitleText, ProductListBinding productHorizontalListInclude, ProductListBaseBinding productSearchGridInclude, ProductSearchBarBinding searchLayout, LinearLayoutCompat panelContainer, View divider, VerticalSwipeRefreshLayout swipeLayout) {
        super(cls, view, n);
        this.actionButton = actionButton;
        this.viewProgress = viewProgress;
        this.headerLayout = headerLayout;
        this.productList = productList;
        this.myProductHorizontalList = myProductHorizontalList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.productHorizontalListInclude = productHorizontalListInclude;
        this.productSearchGridInclude = productSearchGridInclude;
        this.searchLayout = searchLayout;
        this.panelContainer = panelContainer;
        this.divider = divider;
        this.swipeLayout = swipeLayout;
    }

    public static final int defaultId = 0;

    /**
     * Each view model has its own field and setter, so the five are set independently. Setting one
     * leaves the others as they were.
     */
    protected ProductDatabaseViewModel mDatabaseViewModel;
    public ProductDatabaseViewModel getDatabaseViewModel() { return mDatabaseViewModel; }
    protected MyProductsViewModel mMyProductsViewModel;
    public MyProductsViewModel getMyProductsViewModel() { return mMyProductsViewModel; }
    protected ProductViewModel mProductViewModel;
    public ProductViewModel getProductViewModel() { return mProductViewModel; }
    protected ProductsEditorViewModel mEditorViewModel;
    public ProductsEditorViewModel getEditorViewModel() { return mEditorViewModel; }
    protected ProductSearchViewModel mSearchViewModel;
    public ProductSearchViewModel getSearchViewModel() { return mSearchViewModel; }

    /**
     * No behavior is defined here. Storing the value, marking a dirty bit and requesting a rebind
     * belong to the subclass, as ProductSearchItemBinding does for its own variables.
     */
    public abstract void setDatabaseViewModel(ProductDatabaseViewModel viewModel);

    public abstract void setMyProductsViewModel(MyProductsViewModel viewModel);

    public abstract void setProductViewModel(ProductViewModel viewModel);

    public abstract void setEditorViewModel(ProductsEditorViewModel viewModel);

    public abstract void setSearchViewModel(ProductSearchViewModel viewModel);

    /**
     * The concrete class of the returned binding is chosen by DataBindingUtil from the
     * fragment_product_database layout, not by this method.
     */
    public static ProductListScreenBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.fragment_product_database, root, attachToRoot);
    }
}
