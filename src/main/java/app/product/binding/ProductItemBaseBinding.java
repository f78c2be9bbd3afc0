/*
 * Declares the common shape of a product item binding: four item views, the listener, product and
 * view model it binds, and the abstract setters a concrete binding implements.
 * ProductItemBindingImpl extends it and reads the protected fields in its click handler and its
 * bind pass. inflate creates the binding for product_newly_added_item through DataBindingUtil.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.navigation.ProductViewModel;

import category.CategoryBinder;

public abstract class ProductItemBaseBinding extends ViewDataBinding {

    public static final int NO_ID = 0;

    /**
     * The view fields are final, so the references set here last for the binding's life.
     */
    public ProductItemBaseBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, AppCompatTextView productName, AppCompatButton favoriteButton, AppCompatImageView thumbnail, ConstraintLayout Main, AppCompatImageView favoriteIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.favoriteButton = favoriteButton;
        this.favoriteIcon = favoriteIcon;
        this.productName = productName;
        this.thumbnail = thumbnail;
    }

    public final AppCompatButton favoriteButton;

    public final AppCompatImageView favoriteIcon;

    public final AppCompatTextView productName;

    public final AppCompatImageView thumbnail;

    /**
     * Protected so the concrete binding's setters can write these fields and its bind pass and
     * click handler can read them.
     */
    protected CategoryBinder mListener;
    public CategoryBinder getListener() { return mListener; }

    protected ImageProduct mProduct;

    public ImageProduct getProduct() { return mProduct; }

    protected ProductViewModel mViewModel;

    public ProductViewModel getViewModel() { return mViewModel; }

    public abstract void setListener(CategoryBinder Listener);

    public abstract void setProduct(ImageProduct Product);

    public abstract void setViewModel(ProductViewModel ViewModel);

    public static ProductItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.product_newly_added_item, root, attachToRoot);
    }
}
