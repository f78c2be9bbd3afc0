/*
 * Data-binding base for a horizontal product list. It exposes the recycler view, along with the
 * product images and view model variables that ProductListBindingImpl stores, observes and binds.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.product.ui.navigation.ProductViewModel;

import java.util.List;

public abstract class ProductListBinding extends ViewDataBinding {
   /**
    * Protected so the implementation's setters can write them. The getters return whatever was
    * last set, and null before that.
    */
   protected List<ImageProduct> mProductImages;
   public List<ImageProduct> getProductImages() { return mProductImages; }
   protected ProductViewModel mProductViewModel;
   public ProductViewModel getProductViewModel() { return mProductViewModel; }
   public final OrientationAwareRecyclerView productHorizontalList;

   public ProductListBinding(Object bindingComponent, View root, int localFieldCount, OrientationAwareRecyclerView productHorizontalList) {
      super(bindingComponent, root, localFieldCount);
      this.productHorizontalList = productHorizontalList;
   }

   public abstract void setProductViewModel(ProductViewModel productViewModel);

   public abstract void setProductImages(List<ImageProduct> productImages);
}
