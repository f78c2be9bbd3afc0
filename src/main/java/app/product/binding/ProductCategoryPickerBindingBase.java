package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.model.ImageProductCategory;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import app.binding.ItemClickListener;

import java.util.List;

/**
 * Base for a category picker binding. It exposes the title, the action button and headerView, an
 * included ProductListBinding. It also holds four variables that subclasses bind: category,
 * productViewModel, categoryHolder and imageProducts.
 */
public abstract class ProductCategoryPickerBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final com.google.android.material.button.MaterialButton actionButton;
    public final ProductListBinding headerView;
    public ImageProductCategory category;
    public ProductViewModel productViewModel;
    public ItemClickListener<ImageProductCategory> categoryHolder;
    public List<ImageProduct> imageProducts;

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

    public abstract void setCategoryHolder(ItemClickListener<ImageProductCategory> categoryHolder);

    public abstract void setImageProducts(List<ImageProduct> imageProducts);

    public static final int defaultIndex = 0;

}
