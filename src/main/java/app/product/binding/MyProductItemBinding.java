/*
 * Binds a my-product list item to a MyProduct and a MyProductsViewModel. Setting either variable
 * marks a dirty bit and requests a bind pass. executeBindings then copies the product's name and
 * thumbnail URL into the views and, on a full rebind, attaches two click listeners. handleClick
 * uses the callback id to push the current product into the view model's selectedProduct or
 * lastPurchase LiveData. No LiveData is observed, so changes inside a product appear only after
 * setProduct is called again or the binding is invalidated.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.listener.BindingClickListener;
import app.support2.AppUtil;
import com.talreza.android.R;

public class MyProductItemBinding extends MyProductBindingBase implements BindingClickListener.ClickHandler {

    /**
     * Only the container is looked up by id, into slot 4. Slots 0 to 3 hold the card, image,
     * thumbnail and title, as the constructor casts them.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final View.OnClickListener containerClickListener;
    public final View.OnClickListener thumbnailClickListener;

    public final androidx.cardview.widget.CardView cardView;

    /* flag mapping
        flag 0 (0x1L): product
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): full rebind
    flag mapping end*/
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.my_product_item_container, 4);
    }

    public MyProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: four bound views plus the container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private MyProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        this.thumbnailImage.setTag(null);
        // Lets DataBindingUtil.getBinding(root) find this binding.
        root.setTag(R.id.dataBinding, this);
        // Callback id 2 posts to lastPurchase and id 1 posts to selectedProduct. executeBindings
        // decides which view gets which listener.
        this.containerClickListener = new BindingClickListener(this, 2);
        this.thumbnailClickListener = new BindingClickListener(this, 1);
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
            // Sets only the full-rebind bit 4. Mask 5 in executeBindings includes it, so the first
            // pass fills both text and image.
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
        // Property id 10 is the same id setVariable routes to setProduct.
        this.notifyPropertyChanged(10);
        this.requestRebind();
    }

    @Override
    public void setViewModel(com.talreza.android.product.ui.my_products.MyProductsViewModel viewModel) {
       this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Property id 12 pairs with setVariable the same way.
        this.notifyPropertyChanged(12);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The local copy of the bits is taken and cleared under the lock. A setter that runs
        // during this pass leaves its bit for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.talreza.android.base.model.MyProduct product = this.mProduct;
        java.lang.String productName = null;
        java.lang.String productThumbUrl = null;

        // Mask 5 is product (1) or full rebind (4). For example, after only setProduct the bits
        // are 1, and 1 & 5 = 1, so the values are read again. A null product leaves both null,
        // which clears the title and passes a null URL to loadImageUrl.
        if ((dirtyFlags & 5L) != 0) {

            if(product != null) {
                // read product.getName()
                productName = product.getName();
                // read product.getThumbUrl()
                productThumbUrl = product.getThumbUrl();
            }
        }
        // Listeners are attached only on a full rebind. The card gets callback 1 (selectedProduct)
        // and the image view gets callback 2 (lastPurchase).
        if ((dirtyFlags & 4L) != 0) {

            this.cardView.setOnClickListener(thumbnailClickListener);
            this.imageView.setOnClickListener(containerClickListener);
        }
        // Same mask as the read above, so the views always receive values computed in this pass.
        if ((dirtyFlags & 5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, productName);
            AppUtil.INSTANCE.loadImageUrl(this.thumbnailImage, productThumbUrl);
        }
    }

    @Override
    public final void handleClick(int callbackId, android.view.View arg0) {
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                com.talreza.android.base.model.MyProduct product = this.mProduct;
                com.talreza.android.product.ui.my_products.MyProductsViewModel viewModel = this.mViewModel;
                // Both fields are read once into locals so a setter on another thread cannot swap
                // them between the null check and the use.
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // A null view model makes the tap do nothing. A null product is still posted. The
                // raw MutableLiveData cast lets the product be set without generic checks.
                if (viewModelJavaLangObjectNull) {




                    ((androidx.lifecycle.MutableLiveData) viewModel.selectedProduct).setValue(product);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.talreza.android.base.model.MyProduct product = this.mProduct;
                com.talreza.android.product.ui.my_products.MyProductsViewModel viewModel = this.mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                // Same rule as case 1: no view model, no effect.
                if (viewModelJavaLangObjectNull) {




                    ((androidx.lifecycle.MutableLiveData) viewModel.getLastPurchase()).setValue(product);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 10 and 12 match the ids each setter passes to notifyPropertyChanged. Any other id
        // returns false.
        if (10 == variableId) {
            setProduct((com.talreza.android.base.model.MyProduct) variable);
            return true;
        }
        if (12 == variableId) {
            setViewModel((com.talreza.android.product.ui.my_products.MyProductsViewModel) variable);
            return true;
        }
        return false;
    }
}
