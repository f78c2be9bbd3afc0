/*
 * Shows a product list in a single OrientationAwareRecyclerView that is itself the layout's root.
 * setProducts stores the list and marks bit 0x1, and invalidateAll marks bit 0x2. Whenever either
 * bit is set, executeBindings hands the current list and the recycler view to
 * ProductBindingAdapters.bindProducts.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class ProductGalleryBinding extends ProductListBaseBinding  {

    // state
    public long dirtyFlags = -1;

    public ProductGalleryBinding(DataBindingComponent bindingComponent, View rootView) {
        // mapBindings is asked for one slot with no id table, so slot 0 is the root view, cast
        // directly to the recycler. The 0 passed on means no observed fields, which is why
        // onFieldChange always returns false.
        super(bindingComponent, rootView, 0
            , (OrientationAwareRecyclerView) ViewDataBinding.mapBindings(bindingComponent, rootView, 1
                , null, null)[0]
        );
        this.productSearchGrid.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchVar) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<ImageProduct> products = this.mProducts;
        // 0x3 covers both a new list and a full invalidation. The first rebind after construction
        // therefore calls bindProducts even before setProducts has run.
        if ((dirtyFlags & 0x3L) != 0) {
            OrientationAwareRecyclerView recyclerView = this.productSearchGrid;
            Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
            ProductBindingAdapters.bindProducts(products, recyclerView);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }


    @Override
    public void setProducts(List<ImageProduct> products) {
        this.mProducts = products;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 17 is the id that setProducts reports through notifyPropertyChanged. Any other id
        // returns false.
        if (17 == variableId) {
            setProducts((List<ImageProduct>) variable);
            return true;
        }
        return false;
    }
}
