/*
 * Declares the binding for a product grid layout: one OrientationAwareRecyclerView plus a product
 * list variable whose setter a subclass implements. The category editor binding hands it search
 * results through setProducts, which may be null when there are no results yet.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;

import java.util.List;

public abstract class ProductListBaseBinding extends ViewDataBinding {

    public ProductListBaseBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, OrientationAwareRecyclerView productSearchGrid) {
        super(_bindingComponent, _root, _localFieldCount);
        this.productSearchGrid = productSearchGrid;
    }

    protected List<ImageProduct> mProducts;

    public List<ImageProduct> getProducts() { return mProducts; }

    public final OrientationAwareRecyclerView productSearchGrid;

    public abstract void setProducts(List<ImageProduct> Products);
}
