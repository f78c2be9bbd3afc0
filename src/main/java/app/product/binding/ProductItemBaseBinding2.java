/*
 * Declares the views of the product_search_item layout and three bound variables: product, view
 * model and category. A subclass implements the setters to mark the views for rebinding, and the
 * getters return whatever the setters last stored. inflate creates the concrete binding for that
 * layout through DataBindingUtil.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import category.CategoryBinder;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.navigation.ProductViewModel;

public abstract class ProductItemBaseBinding2 extends ViewDataBinding {
    public final AppCompatTextView nameText;
    public final AppCompatButton favoriteButton;
    public final AppCompatImageView thumbnailImage;
    public final AppCompatImageView secondaryImage;

    /**
     * Only four views are kept as fields, and the ConstraintLayout argument is not stored.
     * ProductSearchItemBinding keeps its extra views, the root card and the premium thumbnail,
     * itself.
     */
    public ProductItemBaseBinding2(Object bindingComponent, View view, int n, AppCompatTextView nameText, AppCompatButton favoriteButton, AppCompatImageView thumbnailImage, AppCompatImageView secondaryImage, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, n);
        this.nameText = nameText;
        this.favoriteButton = favoriteButton;
        this.thumbnailImage = thumbnailImage;
        this.secondaryImage = secondaryImage;
    }

    public static final int defaultId = 0;

    protected ImageProduct mProduct;
    public ImageProduct getProduct() { return mProduct; }
    protected ProductViewModel mViewModel;
    public ProductViewModel getViewModel() { return mViewModel; }
    /**
     * No view shows the category. ProductSearchItemBinding reads it only when the favorite button
     * is clicked, and passes it to toggleFavorite.
     */
    protected CategoryBinder mCategory;
    public CategoryBinder getCategory() { return mCategory; }

    public abstract void setProduct(ImageProduct product);

    public abstract void setViewModel(ProductViewModel viewModel);

    public abstract void setCategory(CategoryBinder category);

    /**
     * attachToRoot follows the LayoutInflater rule: true adds the inflated card to root at once,
     * and false only uses root for layout parameters.
     */
    public static ProductItemBaseBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.product_search_item, root, attachToRoot);
    }
}
