package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.product.ui.navigation.ProductViewModel;

import java.util.List;

/**
 * Binding for a product list around one recycler view. The variables are set only through the
 * abstract setters, so the subclass can mark them dirty and rebind.
 */
public abstract class ProductListBinding extends ViewDataBinding {
   public List<ImageProduct> productImages;
   public ProductViewModel productViewModel;
   public final OrientationAwareRecyclerView recyclerView;

   public ProductListBinding(Object bindingComponent, View root, int localFieldCount, OrientationAwareRecyclerView recyclerView) {
      super(bindingComponent, root, localFieldCount);
      this.recyclerView = recyclerView;
   }

   public abstract void setProductViewModel(ProductViewModel productViewModel);

   public abstract void setProductImages(List<ImageProduct> productImages);
}
