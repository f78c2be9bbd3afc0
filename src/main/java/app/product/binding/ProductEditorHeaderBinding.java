package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.header.ProductCategoryHeaderViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;

/**
 * Header variant of the editor layout. It has the same includes and separators, but an
 * OrientationAwareRecyclerView and a header view model in place of the category one.
 */
public abstract class ProductEditorHeaderBinding extends ViewDataBinding {

    /**
     * Container is stored as layoutContainer and separatorInner as separator, so field names
     * differ from parameter names.
     */
    public ProductEditorHeaderBinding(Object _bindingComponent, View _root,
                                      int _localFieldCount, OrientationAwareRecyclerView recyclerView, LinearLayoutCompat Container,
                                      ProductListBaseBinding layoutSearch, ProductSearchBarBinding productSearchGrid, LinearLayoutCompat SeparatorContainer, View separatorInner) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layoutSearch = layoutSearch;
        this.productSearchGrid = productSearchGrid;
        this.recyclerView = recyclerView;
        this.layoutContainer = Container;
        this.separatorContainer = SeparatorContainer;
        this.separator = separatorInner;
    }

    public final LinearLayoutCompat layoutContainer;

    public final ProductListBaseBinding layoutSearch;

    /**
     * Assign the view models through the abstract setters, which is where subclasses can mark what
     * to rebind.
     */
    public ProductCategoryHeaderViewModel headerViewModel;

    public ProductsEditorViewModel editorViewModel;

    public ProductSearchViewModel searchViewModel;

    public final OrientationAwareRecyclerView recyclerView;

    public final ProductSearchBarBinding productSearchGrid;

    public final LinearLayoutCompat separatorContainer;

    public final View separator;

    public abstract void setEditorViewModel(ProductsEditorViewModel EditorViewModel);

    public abstract void setHeaderViewModel(ProductCategoryHeaderViewModel HeaderViewModel);

    public abstract void setSearchViewModel(ProductSearchViewModel SearchViewModel);
}
