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

/**
 * Binding for one product item. product, productViewModel and categoryBinder are layout variables,
 * set only through the abstract setters.
 */
public abstract class ProductItemBinding extends ViewDataBinding {
   public static final int NONE;
   public CategoryBinder categoryBinder;
   public ImageProduct product;
   public ProductViewModel productViewModel;
   /**
    * The views are fixed when the binding is built and stay the same for its lifetime.
    */
   public final AppCompatTextView titleView;
   public final AppCompatButton actionButton;
   public final AppCompatImageView primaryImage;
   public final AppCompatImageView secondaryImage;

   static {
      NONE = 0;
   }

   public ProductItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView titleView, AppCompatButton actionButton, AppCompatImageView primaryImage, ConstraintLayout layout, AppCompatImageView secondaryImage) {
      super(bindingComponent, root, localFieldCount);
      this.titleView = titleView;
      this.actionButton = actionButton;
      this.primaryImage = primaryImage;
      this.secondaryImage = secondaryImage;
   }

   public abstract void setProduct(ImageProduct product);

   public abstract void setViewModel(ProductViewModel productViewModel);

   public abstract void setCategoryBinder(CategoryBinder categoryBinder);
}
