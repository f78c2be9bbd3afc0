package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.talreza.android.product.ui.ProductsEditorViewModel;
import com.talreza.android.product.ui.category.ProductCategoryViewModel;
import com.talreza.android.product.ui.search.ProductSearchViewModel;

/**
 * Base for the editor screen: a category list, two included bindings and a separator, with three
 * view models as variables.
 */
public abstract class ProductEditorBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    /**
     * Container is stored as layoutContainer and separatorInner as separator, so field names
     * differ from parameter names.
     */
    public ProductEditorBaseBinding(Object _bindingComponent, View _root,
                                    int _localFieldCount, RecyclerView recyclerView, LinearLayoutCompat Container,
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
     * Set the view models through the setters. The shown subclass rebinds views only for the bits
     * those setters raise.
     */
    public ProductCategoryViewModel categoryViewModel;

    public ProductsEditorViewModel editorViewModel;

    public ProductSearchViewModel searchViewModel;

    public final RecyclerView recyclerView;

    public final ProductSearchBarBinding productSearchGrid;

    public final LinearLayoutCompat separatorContainer;

    public final View separator;

    public abstract void setCategoryViewModel(ProductCategoryViewModel CategoryViewModel);

    public abstract void setEditorViewModel(ProductsEditorViewModel EditorViewModel);

    public abstract void setSearchViewModel(ProductSearchViewModel SearchViewModel);
}
