/*
 * Binds a category tile to an ImageProductCategory and two view models. executeBindings reads the
 * category's name and thumbnail. From the ProductViewModel it reads the isPremium LiveData and
 * whether the billing service reports the category as paid, and passes both booleans to
 * ProductBindingAdapters.bindPremiumState for the thumbnail. isPremium is observed in local slot
 * 0, so its changes return through onFieldChange as bit 1. A tap on the card posts the current
 * category into ProductDatabaseViewModel.selectedCategory.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.binding.listener.BindingClickListener;
import app.support2.AppUtil;
import com.talreza.android.R;

public class ProductCategoryItemBinding extends ProductCategoryBindingBase implements BindingClickListener.ClickHandler {

    /**
     * Only the container is mapped by id, into slot 4. Slots 0 to 3 are the card, image, thumbnail
     * and title.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    public final View.OnClickListener clickListener;

    public final androidx.cardview.widget.CardView cardView;
    public final androidx.appcompat.widget.AppCompatImageView thumbnailImage;

    /* flag mapping
        flag 0 (0x1L): productViewModel.isPremium
        flag 1 (0x2L): productViewModel
        flag 2 (0x4L): category
        flag 3 (0x8L): productDatabaseViewModel
        flag 4 (0x10L): full rebind
    flag mapping end*/
    public long dirtyFlags = -1L;

    static {
        viewIds.put(R.id.product_category_item_container, 4);
    }

    public ProductCategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private ProductCategoryItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the isPremium LiveData, which
        // updateLiveDataRegistration and onFieldChange both use.
        super(bindingComponent, root, 1
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.thumbnailImage = (androidx.appcompat.widget.AppCompatImageView) bindings[2];
        this.thumbnailImage.setTag(null);
        this.imageView.setTag(null);
        this.titleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.clickListener = new BindingClickListener(this, 1);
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
            // Bit 16 is in both masks, so a full rebind refreshes every view and attaches the
            // click listener.
            dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public void setCategory(com.talreza.android.base.model.ImageProductCategory category) {
        this.mCategory = category;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Property ids 3, 16 and 24 in these setters match the ids setVariable accepts.
        this.notifyPropertyChanged(3);
        this.requestRebind();
    }

    @Override
    public void setProductViewModel(com.talreza.android.product.ui.navigation.ProductViewModel productViewModel) {
        this.mProductViewModel = productViewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(16);
        this.requestRebind();
    }

    @Override
    public void setProductDatabaseViewModel(com.talreza.android.product.ui.database.ProductDatabaseViewModel productDatabaseViewModel) {
        this.mProductDatabaseViewModel = productDatabaseViewModel;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(24);
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // The cast holds because slot 0 is only ever registered with
                // productViewModel.isPremium.
                return onChangeProductViewModelIsPremium((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeProductViewModelIsPremium(androidx.lifecycle.LiveData<java.lang.Boolean> productViewModelIsPremium
            , int fieldId) {
        // fieldId 0 is the whole-value change a LiveData observer reports. Returning true makes
        // the binding request a bind pass with bit 1 set.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Bits are cleared under the lock, so an isPremium change during this pass is kept for
            // the next one.
            this.dirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> productViewModelIsPremium = null;
        com.talreza.android.product.ui.navigation.ProductViewModel productViewModel = this.mProductViewModel;
        java.lang.String categoryName = null;
        java.lang.Boolean productViewModelIsPremiumGetValue = null;
        java.lang.String categoryThumbUrl = null;
        com.talreza.android.base.model.ImageProductCategory category = this.mCategory;
        boolean productViewModelBillingServiceIsPurchased = false;
        boolean productViewModelIsPremiumViewVISIBLEViewGONE = false;

        // The category bit 4 is included because isCategoryPaid depends on the category. For
        // example, after only setCategory the bits are 4: 4 & 23 = 4 refreshes the premium state,
        // and 4 & 20 = 4 refreshes the name and thumbnail too.
        if ((dirtyFlags & 23L) != 0) {

                // With no ProductViewModel, isPremium stays null and paid stays false. A null
                // category also gives false without asking the billing service.
                if (productViewModel != null) {
                    // read productViewModel.isPremium
                    productViewModelIsPremium = productViewModel.isPremium;
                    // read productViewModel.billingService.isPurchased(category)
                    productViewModelBillingServiceIsPurchased = category != null && productViewModel.billingService.isCategoryPaid(category);
                }
                // Moves the slot 0 observer to the current isPremium. Passing null only removes
                // the old observer.
                updateLiveDataRegistration(0, productViewModelIsPremium);


                if (productViewModelIsPremium != null) {
                    // read productViewModel.isPremium.getValue()
                    productViewModelIsPremiumGetValue = productViewModelIsPremium.getValue();
                }


            // read safeUnbox(productViewModel.isPremium.getValue())
            productViewModelIsPremiumViewVISIBLEViewGONE = ViewDataBinding.safeUnbox(productViewModelIsPremiumGetValue);
            // This check is nested in the 23 block, which is enough because 20 is a subset of 23.
            // A null category leaves the name and URL null.
            if((dirtyFlags & 20L) != 0 && category != null) {
                // read category.getName()
                categoryName = category.getName();
                // read category.getThumbUrl()
                categoryThumbUrl = category.getThumbUrl();
            }
        }
        // The card listener is attached only on a full rebind.
        if ((dirtyFlags & 16L) != 0) {

            this.cardView.setOnClickListener(clickListener);
        }
        // safeUnbox has already turned a missing or null isPremium value into false before this
        // call.
        if ((dirtyFlags & 23L) != 0) {

            ProductBindingAdapters.bindPremiumState(this.thumbnailImage, productViewModelIsPremiumViewVISIBLEViewGONE, productViewModelBillingServiceIsPurchased);
        }
        // A category change or a full rebind reloads the image and title. A premium-only change
        // skips them.
        if ((dirtyFlags & 20L) != 0) {

            AppUtil.INSTANCE.loadImageUrl(this.imageView, categoryThumbUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, categoryName);
        }
    }

    @Override
    public final void handleClick(int callbackId, android.view.View arg0) {
        // localize variables for thread safety
        com.talreza.android.base.model.ImageProductCategory category = this.mCategory;
        // Both fields are read into locals so a concurrent setter cannot change them between the
        // null check and the use.
        com.talreza.android.product.ui.database.ProductDatabaseViewModel productDatabaseViewModel = this.mProductDatabaseViewModel;
        boolean productDatabaseViewModelJavaLangObjectNull = false;



        productDatabaseViewModelJavaLangObjectNull = (productDatabaseViewModel) != (null);
        // Without a database view model the tap is ignored. A null category is still posted.
        if (productDatabaseViewModelJavaLangObjectNull) {




            ((androidx.lifecycle.MutableLiveData) productDatabaseViewModel.selectedCategory).setValue(category);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each accepted id calls its setter. Unknown ids return false.
        if (3 == variableId) {
            setCategory((com.talreza.android.base.model.ImageProductCategory) variable);
            return true;
        }
        if (16 == variableId) {
            setProductViewModel((com.talreza.android.product.ui.navigation.ProductViewModel) variable);
            return true;
        }
        if (24 == variableId) {
            setProductDatabaseViewModel((com.talreza.android.product.ui.database.ProductDatabaseViewModel) variable);
            return true;
        }
        return false;
    }
}
