/*
 * Base for bindings of the main_category_item layout. It holds the image and title views and three
 * variables. The category supplies the name and thumbnail. The ProductViewModel supplies premium
 * and purchase state. The ProductDatabaseViewModel receives the tapped category. Subclass setters
 * store these fields and schedule a bind pass, and inflate builds the binding from the layout.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.ImageProductCategory;
import com.talreza.android.product.ui.database.ProductDatabaseViewModel;
import com.talreza.android.product.ui.navigation.ProductViewModel;

public abstract class ProductCategoryBindingBase extends ViewDataBinding {
    public final androidx.appcompat.widget.AppCompatImageView imageView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    protected ImageProductCategory mCategory;
    public ImageProductCategory getCategory() { return mCategory; }
    /**
     * Read during binding for the premium and paid state of the tile.
     */
    protected ProductViewModel mProductViewModel;
    public ProductViewModel getProductViewModel() { return mProductViewModel; }
    /**
     * Read only when the tile is tapped, to receive the selected category.
     */
    protected ProductDatabaseViewModel mProductDatabaseViewModel;
    public ProductDatabaseViewModel getProductDatabaseViewModel() { return mProductDatabaseViewModel; }

    /**
     * The container argument is accepted but not kept as a field.
     */
    public ProductCategoryBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout container
        , androidx.appcompat.widget.AppCompatImageView imageView
        , androidx.appcompat.widget.AppCompatTextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = imageView;
        this.titleText = titleText;
    }

    public abstract void setCategory(ImageProductCategory category);

    public abstract void setProductViewModel(ProductViewModel productViewModel);

    public abstract void setProductDatabaseViewModel(ProductDatabaseViewModel productDatabaseViewModel);

    public static final int defaultIndex = 0;


    /**
     * Returns the subclass DataBindingUtil registers for main_category_item, typed as this base.
     */
    public static ProductCategoryBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.main_category_item, root, attachToRoot);
    }
}
