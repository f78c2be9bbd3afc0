/*
 * Base for bindings of the product_category_header_item layout. It exposes the title text, the
 * action button and an included ProductListBinding named headerView. It carries four variables: a
 * category, the ProductViewModel, a ClickListener for ImageProductCategory and a list of
 * ImageProduct. Each variable has a getter here and an abstract setter for subclasses. inflate
 * builds the binding from the layout.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.model.ImageProductCategory;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import app.binding.ClickListener;

import java.util.List;

public abstract class ProductCategoryPickerBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final com.google.android.material.button.MaterialButton actionButton;
    /**
     * A nested binding rather than a plain View, so the included layout's views and variables are
     * reached through it.
     */
    public final ProductListBinding headerView;
    protected ImageProductCategory mCategory;
    public ImageProductCategory getCategory() { return mCategory; }
    protected ProductViewModel mProductViewModel;
    public ProductViewModel getProductViewModel() { return mProductViewModel; }
    /**
     * The click callback typed on ImageProductCategory. Null until setCategoryHolder is called.
     */
    protected ClickListener<ImageProductCategory> mCategoryHolder;
    public ClickListener<ImageProductCategory> getCategoryHolder() { return mCategoryHolder; }
    /**
     * The products shown under the header. Null until setImageProducts is called.
     */
    protected List<ImageProduct> mImageProducts;
    public List<ImageProduct> getImageProducts() { return mImageProducts; }

    public ProductCategoryPickerBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.appcompat.widget.AppCompatTextView titleText
        , com.google.android.material.button.MaterialButton actionButton
        , ProductListBinding headerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.actionButton = actionButton;
        this.headerView = headerView;
    }

    public abstract void setCategory(ImageProductCategory category);

    public abstract void setProductViewModel(ProductViewModel productViewModel);

    public abstract void setCategoryHolder(ClickListener<ImageProductCategory> categoryHolder);

    public abstract void setImageProducts(List<ImageProduct> imageProducts);

    public static final int defaultIndex = 0;


    /**
     * Returns the subclass DataBindingUtil registers for product_category_header_item, typed as
     * this base.
     */
    public static ProductCategoryPickerBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.product_category_header_item, root, attachToRoot);
    }
}
