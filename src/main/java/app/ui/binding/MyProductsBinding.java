/*
 * Exposes the product list screen's add button, RecyclerView, swipe-refresh layout, progress
 * overlay, toolbar buttons and title, plus one bindable value, a ProductListAdapter. Callers hand
 * the adapter to setAdapter, which MyProductsBindingImpl implements by storing it in adapter and
 * scheduling a rebind that installs it on productList. inflate builds the implementation from
 * fragment_my_products.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;

import product.myproducts.ui.ProductListAdapter;

public abstract class MyProductsBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Views must come in this order; MyProductsBindingImpl passes productList from slot 1,
     * refreshLayout from slot 7 and addPlantsButton from slot 8. appbar and toolbar are passed but
     * not kept as fields.
     */
    public MyProductsBinding(final Object unused0, final View unused00, final int unused1, final AppBarLayout appbar, final MaterialButton addPlants, final RecyclerView productList, final SwipeRefreshLayout swipeRefresh, final FrameLayout progress, final Toolbar toolbar, final AppCompatImageButton cancelButton, final AppCompatButton editButton, final AppCompatTextView toolbarTitle) {
        super(unused0, unused00, unused1);

        this.addPlantsButton    = addPlants;
        this.productList        = productList;
        this.refreshLayout      = swipeRefresh;
        this.progress           = progress;
        this.cancelButton       = cancelButton;
        this.editButton         = editButton;
        this.titleText          = toolbarTitle;
    }

    //////////////////
    // Interfaces ///
    ////////////////
    public abstract void setAdapter(final ProductListAdapter adapter);

    //////////////
    // Widget ///
    ////////////
    public final MaterialButton     addPlantsButton;
    /**
     * productList is the view that executeBindings hands adapter to whenever the relevant dirty
     * bits are set.
     */
    public final RecyclerView       productList;
    public final SwipeRefreshLayout refreshLayout;
    public final FrameLayout        progress;
    public final AppCompatImageButton cancelButton;
    public final AppCompatButton    editButton;
    public final AppCompatTextView  titleText;

    /////////////////
    // Bindables ///
    ///////////////
    public ProductListAdapter adapter;

    /**
     * Inflates fragment_my_products and binds its views (no DataBindingComponent is used).
     */
    public static MyProductsBinding inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToRoot) {
        // attachToRoot goes to LayoutInflater, and the view it returns is what gets mapped and
        // tagged.
        return new MyProductsBindingImpl(null, inflater.inflate(com.talreza.android.R.layout.fragment_my_products, root, attachToRoot));
    }
}
