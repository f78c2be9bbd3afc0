/*
 * Binds a product search row to a MyProduct, showing its name and thumbnail. setProduct records
 * bit 1 and requests a bind pass. executeBindings writes both values whenever the product bit or
 * the full-rebind bit 4 is set. The row has no click handling and observes no LiveData.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.support2.AppUtil;
import com.talreza.android.R;

public class MyProductSearchItemBinding extends MyProductSearchItemBindingBase {

    /**
     * Maps the container to slot 3 and the info view to slot 4. Slots 0 to 2 are the card,
     * thumbnail and name views cast in the constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    /* flag mapping
        flag 0 (0x1L): product
        flag 2 (0x4L): full rebind
    flag mapping end*/
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.my_product_search_item_container, 3);
        viewIds.put(R.id.my_product_item_info, 4);
    }

    public MyProductSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private MyProductSearchItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
        );
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        // Clears the tags mapBindings used to find the bound views, once they sit in their fields.
        this.nameText.setTag(null);
        this.imageView.setTag(null);
        // Lets DataBindingUtil.getBinding(root) return this binding.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets the full-rebind bit 4, which executeBindings treats the same as a product
            // change. The first pass therefore shows whatever product is set, or empty views if
            // none is.
            dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public void setProduct(com.talreza.android.base.model.MyProduct product) {
       this.mProduct = product;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Property id 10, the id setVariable routes to setProduct.
        this.notifyPropertyChanged(10);
        this.requestRebind();
    }

    @Override
    public void setViewModel(com.talreza.android.product.ui.my_products.MyProductsViewModel viewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Clearing the field under the lock means a product set during this pass triggers
            // another pass.
            this.dirtyFlags = 0;
        }
        com.talreza.android.base.model.MyProduct product = this.mProduct;
        java.lang.String productName = null;
        java.lang.String productThumbUrl = null;

        // With a null product, the name and URL stay null. The text is cleared and loadImageUrl
        // receives null.
        if ((dirtyFlags & 5L) != 0) {

            if(product != null) {
                // read product.getName()
                productName = product.getName();
                // read product.getThumbUrl()
                productThumbUrl = product.getThumbUrl();
            }
        }
        // Same mask as the read, so the views always get values from this pass. For example, bits
        // 4 & 5 = 4 on the first bind.
        if ((dirtyFlags & 5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productName);
            AppUtil.INSTANCE.loadImageUrl(this.imageView, productThumbUrl);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the product id 10 is accepted. Any other id, including a view model's, returns
        // false.
        if (10 == variableId) {
            setProduct((com.talreza.android.base.model.MyProduct) variable);
            return true;
        }
        return false;
    }
}
