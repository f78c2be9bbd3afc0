/*
 * Base for bindings of the my_product_search_item layout. It keeps the name text and image views
 * and the bound product, and declares the setters that subclasses implement. The info and
 * container arguments are accepted but not stored. A view model setter is declared, but this base
 * has no field for a view model.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.MyProduct;
import com.talreza.android.product.ui.my_products.MyProductsViewModel;

public abstract class MyProductSearchItemBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView nameText;
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    /**
     * The row's product. Null until setProduct is called.
     */
    protected MyProduct mProduct;
    public MyProduct getProduct() { return mProduct; }

    public MyProductSearchItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatImageView itemInfo
        , androidx.appcompat.widget.AppCompatTextView nameText
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.constraintlayout.widget.ConstraintLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.imageView = imageView;
    }

    public abstract void setProduct(MyProduct product);

    public abstract void setViewModel(MyProductsViewModel viewModel);

    public static final int defaultIndex = 0;


    /**
     * Returns the subclass DataBindingUtil registers for my_product_search_item, typed as this
     * base.
     */
    public static MyProductSearchItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.my_product_search_item, root, attachToRoot);
    }
}
