/*
 * Declares the views, included bindings and view-model fields for a category header editor layout,
 * with abstract setters for the editor, header and search view models. It has the same shape as
 * the category editor base binding, except that the list is an OrientationAwareRecyclerView and a
 * header view model takes the place of the category one. A concrete subclass writes the protected
 * fields, and the getters return them.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.header.ProductCategoryHeaderViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;

public abstract class ProductEditorHeaderBinding extends ViewDataBinding {

    /**
     * separatorInner is stored as separator, and none of these final references change after
     * construction.
     */
    public ProductEditorHeaderBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, OrientationAwareRecyclerView recyclerView, LinearLayoutCompat Container,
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

    protected ProductCategoryHeaderViewModel mHeaderViewModel;
    public ProductCategoryHeaderViewModel getHeaderViewModel() { return mHeaderViewModel; }

    protected ProductsEditorViewModel mEditorViewModel;

    public ProductsEditorViewModel getEditorViewModel() { return mEditorViewModel; }

    protected ProductSearchViewModel mSearchViewModel;

    public ProductSearchViewModel getSearchViewModel() { return mSearchViewModel; }

    public final OrientationAwareRecyclerView recyclerView;

    public final ProductSearchBarBinding searchLayout;

    public final LinearLayoutCompat panelContainer;

    public final View separator;

    /**
     * Each setter is left to the subclass, which decides which bind steps a new view model
     * triggers.
     */
    public abstract void setEditorViewModel(ProductsEditorViewModel EditorViewModel);

    public abstract void setHeaderViewModel(ProductCategoryHeaderViewModel HeaderViewModel);

    public abstract void setSearchViewModel(ProductSearchViewModel SearchViewModel);
}
