/*
 * Keeps a horizontal product list in step with a list of images and a product view model. Setters
 * and the observed productsChanged LiveData record what changed as bits in dirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock and redoes only the
 * affected work. Bit 1 marks a productsChanged update, 2 new images, 4 a new view model and 8 a
 * full invalidation.
 */
package app.product.binding;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.talreza.android.R;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.base.view.widget.SpacingItemDecoration;
import com.talreza.android.product.ui.navigation.ProductViewModel;

import java.util.List;

import favorite.model.ProductListAdapter;

public class ProductListBindingImpl extends ProductListBinding {
   /**
    * Starts with every bit set, but the constructor's invalidateAll replaces it with 8 before any
    * binding runs.
    */
   public long dirtyFlags = -1L;

   public ProductListBindingImpl(DataBindingComponent bindingComponent, View root) {
      // mapBindings finds a single view, the root itself at index 0, which is the recycler view.
      super(bindingComponent, root, 1, (OrientationAwareRecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0]);
      productHorizontalList.setTag(null);
      root.setTag(R.id.dataBinding, this);
      invalidateAll();
   }

   @Override
   protected void executeBindings() {
      long flags;
      // The flags are copied and cleared together, so changes that arrive during the binding set
      // fresh bits for the next pass.
      synchronized (this) {
         flags = dirtyFlags;
         dirtyFlags = 0L;
      }
      List<ImageProduct> productImages = this.mProductImages;
      ProductViewModel productViewModel = this.mProductViewModel;
      // images or view model changed
      long listFlags = 0xeL & flags;
      // Runs for bits 1, 4 or 8. It observes the current view model's productsChanged as local
      // field 0 and replaces any earlier registration, so later updates come back through
      // onFieldChange.
      if ((0xfL & flags) != 0L && (flags & 0xdL) != 0L) {
         LiveData<Boolean> productsChanged;
         if (productViewModel != null) {
            productsChanged = productViewModel.productsChanged;
         } else {
            productsChanged = null;
         }
         updateLiveDataRegistration(0, productsChanged);
         safeUnbox(productsChanged != null ? productsChanged.getValue() : null);
      }
      // A productsChanged update, a new view model or a full invalidation redraws every adapter
      // row; new images alone (bit 2) skip this step.
      if ((flags & 0xdL) != 0L) {
         RecyclerView.Adapter adapter = productHorizontalList.getAdapter();
         if (adapter != null) {
            adapter.notifyDataSetChanged();
         }
      }
      if (listFlags != 0L) {
         OrientationAwareRecyclerView recyclerView = this.productHorizontalList;
         Context context = recyclerView.getContext();
         // The spacing decoration is added only while none exists, so repeated bindings do not
         // stack extra spacing.
         if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new SpacingItemDecoration(SpacingItemDecoration.Orientation.HORIZONTAL,
                  context.getResources().getDimensionPixelSize(R.dimen.product_default_products_space),
                  context.getResources().getDimensionPixelSize(R.dimen.product_default_products_space_end),
                  context.getResources().getDimensionPixelSize(R.dimen.product_default_products_space_end), 1),
                  -1);
         }
         // The adapter is built once, with the view model present at that pass, and later passes
         // keep it.
         if (recyclerView.getAdapter() == null) {
            recyclerView.setAdapter(new ProductListAdapter(false, productViewModel));
         }
         // Runs for bits 2, 4 or 8. For example, flags equal to 2 rebind the images without
         // touching the LiveData registration or notifying the adapter.
         ProductBindingAdapters.bindProducts(productImages, recyclerView);
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         // 8 stands for a full rebind and overwrites any pending bits, since every binding step
         // already runs for it.
         dirtyFlags = 8L;
      }
      requestRebind();
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean variableSet = true;
      // 16 and 17 are this binding's ids for productViewModel and productImages, and any other id
      // is reported as not set.
      if (16 == variableId) {
         setProductViewModel((ProductViewModel) variable);
      } else if (17 == variableId) {
         setProductImages((List<ImageProduct>) variable);
      } else {
         variableSet = false;
      }
      return variableSet;
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      boolean changed = false;
      // Only local field 0, the productsChanged LiveData, is observed.
      if (localFieldId != 0) {
         return false;
      }
      LiveData<?> liveData = (LiveData<?>) object;
      // Field id 0 means the LiveData value itself changed. It sets bit 1, which leads to
      // re-registration and notifyDataSetChanged but no list rebinding.
      if (fieldId == 0) {
         synchronized (this) {
            dirtyFlags |= 1L;
            changed = true;
         }
      }
      return changed;
   }

   @Override
   public void setProductViewModel(ProductViewModel productViewModel) {
      this.mProductViewModel = productViewModel;
      synchronized (this) {
         // Bit 4 triggers both the LiveData registration step and the list binding step.
         dirtyFlags |= 4L;
      }
      notifyPropertyChanged(16);
      requestRebind();
   }

   @Override
   public void setProductImages(List<ImageProduct> productImages) {
      this.mProductImages = productImages;
      synchronized (this) {
         dirtyFlags |= 2L;
      }
      notifyPropertyChanged(17);
      requestRebind();
   }
}
