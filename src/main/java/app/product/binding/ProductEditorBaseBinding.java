/*
 * Declares the fields and abstract setters of the product category editor binding: a RecyclerView,
 * two containers, a separator view, the included search bar and search grid bindings, and three
 * view models. The concrete subclass fills the protected view-model fields in its setters, and the
 * getters only return them. inflate asks DataBindingUtil to inflate fragment_product_category and
 * returns the binding the data binding library creates for that layout.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.category.ProductCategoryViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;

public abstract class ProductEditorBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    /**
     * The separatorInner argument is stored as separator; since every view field is final, these
     * references last for the binding's life.
     */
    public ProductEditorBaseBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, RecyclerView recyclerView, LinearLayoutCompat Container,
                                    ProductListBaseBinding productSearchGridInclude, ProductSearchBarBinding searchLayout, LinearLayoutCompat panelContainer, View separatorInner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productSearchGridInclude = productSearchGridInclude;
        this.searchLayout = searchLayout;
        this.recyclerView = recyclerView;
        this.layoutContainer = Container;
        this.panelContainer = panelContainer;
        this.separator = separatorInner;
    }

    public final LinearLayoutCompat layoutContainer;

    public final ProductListBaseBinding productSearchGridInclude;

    protected ProductCategoryViewModel mCategoryViewModel;
    public ProductCategoryViewModel getCategoryViewModel() { return mCategoryViewModel; }

    protected ProductsEditorViewModel mEditorViewModel;

    public ProductsEditorViewModel getEditorViewModel() { return mEditorViewModel; }

    protected ProductSearchViewModel mSearchViewModel;

    public ProductSearchViewModel getSearchViewModel() { return mSearchViewModel; }

    public final RecyclerView recyclerView;

    public final ProductSearchBarBinding searchLayout;

    public final LinearLayoutCompat panelContainer;

    public final View separator;

    public abstract void setCategoryViewModel(ProductCategoryViewModel CategoryViewModel);

    public abstract void setEditorViewModel(ProductsEditorViewModel EditorViewModel);

    public abstract void setSearchViewModel(ProductSearchViewModel SearchViewModel);

    /**
     * When attachToRoot is true, the inflated layout is added to root as LayoutInflater does.
     */
    public static ProductEditorBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.fragment_product_category, root, attachToRoot);
    }
}
