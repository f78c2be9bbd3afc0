/*
 * Base for bindings of the my_product_item layout. It holds three bound views (image, title and
 * thumbnail) and two variables: the MyProduct shown and the MyProductsViewModel that receives
 * taps. Subclasses implement the setters, which store into mProduct and mViewModel and schedule a
 * bind pass. inflate builds the binding from the layout.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.MyProduct;
import com.talreza.android.product.ui.my_products.MyProductsViewModel;

public abstract class MyProductBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;
    /**
     * The item's product. Read both when binding text and image and when a tap is handled. Null
     * until set.
     */
    protected MyProduct mProduct;
    public MyProduct getProduct() { return mProduct; }
    protected MyProductsViewModel mViewModel;
    public MyProductsViewModel getViewModel() { return mViewModel; }

    /**
     * The container argument is accepted so the constructor matches the layout's views, but it is
     * not kept as a field.
     */
    public MyProductBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView thumbnailImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
        this.thumbnailImage = thumbnailImage;
    }

    public abstract void setProduct(MyProduct product);

    public abstract void setViewModel(MyProductsViewModel viewModel);

    public static final int defaultIndex = 0;


    /**
     * Returns the subclass DataBindingUtil registers for my_product_item, typed as this base.
     */
    public static MyProductBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.my_product_item, root, attachToRoot);
    }
}
