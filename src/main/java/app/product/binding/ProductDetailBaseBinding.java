/*
 * Declares the views of the product-detail screen and its two bound variables, the product and the
 * view model. The setters are left abstract, so a subclass decides how a new value marks the views
 * for rebinding. The getters only return the last value those setters stored, and both are null
 * until one is called.
 */
package app.product.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.navigation.ProductViewModel;

public abstract class ProductDetailBaseBinding extends ViewDataBinding {

    public final FloatingActionButton fab;
    public final AppCompatImageView closeIcon;
    public final TextView descriptionText;
    public final TextView nameText;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatImageView favoriteIcon;
    protected ProductViewModel mViewModel;
    public ProductViewModel getViewModel() { return mViewModel; }
    protected ImageProduct mProduct;
    public ImageProduct getProduct() { return mProduct; }

    /**
     * Only six views are kept as fields. The description label and the linear layout are accepted
     * but not stored.
     */
    public ProductDetailBaseBinding(Object bindingComponent, View view, int n, FloatingActionButton fab, AppCompatImageView closeIcon, TextView descriptionText, TextView descriptionLabel, LinearLayout linearLayout, TextView nameText, AppCompatImageView thumbnailImage, AppCompatImageView favoriteIcon) {
        super(bindingComponent, view, n);
        this.fab = fab;
        this.closeIcon = closeIcon;
        this.descriptionText = descriptionText;
        this.nameText = nameText;
        this.thumbnailImage = thumbnailImage;
        this.favoriteIcon = favoriteIcon;
    }

    /**
     * In ProductDetailBinding, the implementation stores the value, sets its dirty bit and
     * requests a rebind. The base class does none of this itself.
     */
    public abstract void setViewModel(ProductViewModel viewModel);

    public abstract void setProduct(ImageProduct product);
}
