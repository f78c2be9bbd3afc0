package app.product.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import emptystate.EmptyStateBinding;
import com.google.android.material.button.MaterialButton;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.base.view.widget.VerticalSwipeRefreshLayout;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.database.ProductDatabaseViewModel;
import com.talreza.android.product.ui.my_products.MyProductsViewModel;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;

/**
 * Base for the product list screen. It holds its plain views, the included bindings (empty state,
 * list, gallery and search bar) and five view model variables.
 */
public abstract class ProductListScreenBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final EmptyStateBinding emptyState;
    public final LinearLayoutCompat headerLayout;
    public final RecyclerView productList;
    public final OrientationAwareRecyclerView recyclerView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final ProductListBinding emptyView;
    /**
     * This field is typed as ProductListBaseBinding, so any subclass, such as
     * ProductGalleryBinding, can fill it.
     */
    public final ProductListBaseBinding galleryBinding;
    public final ProductSearchBarBinding searchBarBinding;
    public final LinearLayoutCompat footerLayout;
    public final View divider;
    public final VerticalSwipeRefreshLayout refreshLayout;

    /**
     * Views are stored in argument order, and callers must pass them in this exact order. cls is
     * the binding component, and n is the number of observed local fields.
     */
    public ProductListScreenBinding(Object cls, View view, int n, MaterialButton actionButton, EmptyStateBinding emptyState, LinearLayoutCompat headerLayout, RecyclerView productList, OrientationAwareRecyclerView recyclerView, TextView titleText, TextView subtitleText, ProductListBinding emptyView, ProductListBaseBinding galleryBinding, ProductSearchBarBinding searchBarBinding, LinearLayoutCompat footerLayout, View divider, VerticalSwipeRefreshLayout refreshLayout) {
        super(cls, view, n);
        this.actionButton = actionButton;
        this.emptyState = emptyState;
        this.headerLayout = headerLayout;
        this.productList = productList;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyView = emptyView;
        this.galleryBinding = galleryBinding;
        this.searchBarBinding = searchBarBinding;
        this.footerLayout = footerLayout;
        this.divider = divider;
        this.refreshLayout = refreshLayout;
    }

    public static final int defaultId = 0;

    /**
     * These fields are plain public fields. The abstract setters leave it to the concrete layout
     * binding to decide which dirty bits they raise and what is rebound.
     */
    public ProductDatabaseViewModel databaseViewModel;
    public MyProductsViewModel myProductsViewModel;
    public ProductViewModel productViewModel;
    public ProductsEditorViewModel editorViewModel;
    public ProductSearchViewModel searchViewModel;

    public abstract void setDatabaseViewModel(ProductDatabaseViewModel viewModel);

    public abstract void setMyProductsViewModel(MyProductsViewModel viewModel);

    public abstract void setProductViewModel(ProductViewModel viewModel);

    public abstract void setEditorViewModel(ProductsEditorViewModel viewModel);

    public abstract void setSearchViewModel(ProductSearchViewModel viewModel);
}
