/*
 * Data-binding base for one product tile. It holds the name text, favorite button, thumbnail and
 * favorite icon views, plus three bound variables that subclasses store through the abstract
 * setters. inflate creates the concrete binding from the product_item layout.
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

public abstract class ProductItemBinding extends ViewDataBinding {
   public static final int NONE;
   /**
    * The variables are protected so a subclass can write them in its setters and read them when
    * binding. The getters return the last value set, and null before any set.
    */
   protected CategoryBinder mCategoryBinder;
   public CategoryBinder getCategoryBinder() { return mCategoryBinder; }
   protected ImageProduct mProduct;
   public ImageProduct getProduct() { return mProduct; }
   protected ProductViewModel mProductViewModel;
   public ProductViewModel getProductViewModel() { return mProductViewModel; }
   public final AppCompatTextView productName;
   public final AppCompatButton favoriteButton;
   public final AppCompatImageView thumbnail;
   public final AppCompatImageView favoriteIcon;

   static {
      NONE = 0;
   }

   /**
    * The view references are final and assigned once here, so they stay fixed for the life of the
    * binding.
    */
   public ProductItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView productName, AppCompatButton favoriteButton, AppCompatImageView thumbnail, ConstraintLayout layout, AppCompatImageView favoriteIcon) {
      super(bindingComponent, root, localFieldCount);
      this.productName = productName;
      this.favoriteButton = favoriteButton;
      this.thumbnail = thumbnail;
      this.favoriteIcon = favoriteIcon;
   }

   public abstract void setProduct(ImageProduct product);

   public abstract void setViewModel(ProductViewModel productViewModel);

   public abstract void setCategoryBinder(CategoryBinder categoryBinder);

    /**
     * DataBindingUtil creates the binding registered for product_item and casts it to this type.
     * attachToRoot decides whether the inflated view is added to the given parent.
     */
    public static ProductItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.product_item, root, attachToRoot);
    }
}
