/*
 * Binds one product card in the favorites list. setCategoryBinder, setProduct and setViewModel
 * each store a value, set its dirty bit, announce the property and schedule a rebind.
 * executeBindings later reads only the parts whose bits are set: the product supplies the name,
 * thumbnail and favorite drawable, and the view model supplies the isPremium LiveData and the
 * purchase state. Three click listeners route taps back to the view model through handleClick. The
 * isPremium LiveData is observed in local field 0, so its changes come back through onFieldChange
 * and refresh only the premium state of imageView.
 */
package app.product.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.talreza.android.R;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.navigation.ProductViewModel;

import app.binding.listener.BindingClickListener;
import category.CategoryBinder;
import app.support2.AppUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class FavoriteProductItemBinding extends ProductItemBinding implements BindingClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 6, the item container, is the one view mapped by id; it goes to the base
        // constructor but has no tag cleared here.
        sViewsWithIds.put(R.id.product_item_container, 6);
    }

    public final CardView cardView;
    public final AppCompatImageView imageView;

    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    // Bits of the bound values that still have to be applied to the views
    public long mDirtyFlags = -1L;

    public FavoriteProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FavoriteProductItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
              (AppCompatTextView) bindings[5],
              (AppCompatButton) bindings[1],
              (AppCompatImageView) bindings[3],
              (ConstraintLayout) bindings[6],
              (AppCompatImageView) bindings[2]);
        this.productName.setTag(null);
        this.favoriteButton.setTag(null);
        this.thumbnail.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        this.imageView = (AppCompatImageView) bindings[4];
        this.imageView.setTag(null);
        this.favoriteIcon.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // The ids here are the cases of handleClick: favoriteButton gets mCallback1 (case 2,
        // toggle favorite), cardView gets mCallback3 (case 1, purchase) and favoriteIcon gets
        // mCallback2 (case 3, select).
        this.mCallback1 = new BindingClickListener(this, 2);
        this.mCallback2 = new BindingClickListener(this, 3);
        this.mCallback3 = new BindingClickListener(this, 1);
        // Sets the full-rebind bit and schedules the first pass, which is the only pass that
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // Each case reads the fields at tap time, not values captured during binding. With a null
        // view model the tap does nothing, while a null product is still passed on.
        switch (sourceId) {
            case 1: {
                // product
                ImageProduct product       = this.mProduct;
                // viewModel
                ProductViewModel viewModel = this.mProductViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.purchaseProduct(product);
                }
                break;
            }
            case 2: {
                // product
                ImageProduct product       = this.mProduct;
                // viewModel
                ProductViewModel viewModel = this.mProductViewModel;
                // listener
                CategoryBinder listener    = this.mCategoryBinder;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The category binder is used only here; no bind step reads it.
                    viewModel.toggleFavorite(product, listener);
                }
                break;
            }
            case 3: {
                // product
                ImageProduct product       = this.mProduct;
                // viewModel
                ProductViewModel viewModel = this.mProductViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectProduct(product);
                }
                break;
            }
        }
    }

    /**
     * Dirty bits: 1 isPremium LiveData, 2 product, 4 category binder, 8 view model, 16 full
     * rebind. The -1 start value is replaced by 16 when the constructor calls invalidateAll.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags                     = 0;
        String productNameJavaLangString    = null;
        LiveData<Boolean> modelIsPremiumInt  = null;
        Boolean productFavoriteInt           = null;
        Drawable androidGraphicsDrawableDrawableProductFavoriteInvFavoriteCheckedDrawableIcUnchecked = null;
        Boolean modelIsPremiumBoxingBoxedValueBoolean = null;
        boolean modelIsPremium                         = false;
        String productThumbUrl              = null;
        boolean modelIsPurchasedProduct     = false;

        // Snapshot and clear under the lock, so a setter that runs during this pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            final long dirtyFlags1 = this.mDirtyFlags;
            dirtyFlags = dirtyFlags1;
            this.mDirtyFlags = 0;
        }
        ImageProduct product = this.mProduct;
        ProductViewModel viewModel = this.mProductViewModel;
        // Mask 0x12 is product or full rebind. Example: setProduct sets bit 2, so this block, the
        // premium block (0x1b) and the text and image writes run, but the listeners (0x10) are not
        // reattached.
        if ((dirtyFlags & 0x12L) != 0) {
            if (product != null) {
                // read product.name
                productNameJavaLangString = product.getName();
                // read product.getThumbUrl()
                productThumbUrl = product.getThumbUrl();
                // read product.isFavorite()
                productFavoriteInt = product.isFavorite();
            }
            // safeUnbox turns a null product or a null isFavorite into false, which picks the
            // unchecked drawable.
            boolean inversion;

            // unbox product.isFavorite()

            inversion = ViewDataBinding.safeUnbox(productFavoriteInt);

            if ((dirtyFlags & 0x12L) != 0) {
                if (inversion) {
                    dirtyFlags |= 64L;
                }
                else {
                    dirtyFlags |= 32L;
                }
            }

            // read product.isFavorite() ? @drawable/ic_favorite_checked : @drawable/ic_favorite_unchecked
            androidGraphicsDrawableDrawableProductFavoriteInvFavoriteCheckedDrawableIcUnchecked =
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            this.favoriteButton.getContext(),
                            (inversion) ? (R.drawable.ic_favorite_checked) :
                            (R.drawable.ic_favorite_unchecked)
                    );
        }
        // Mask 0x1b covers isPremium, product, view model and full rebind, because isPurchased
        // depends on both product and view model. With a null view model, null is registered,
        // dropping any earlier observer, and premium unboxes to false.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (viewModel != null) {
                // read model.isPremium
                modelIsPremiumInt = viewModel.isPremium;
                // read model.isPurchased(product)

                modelIsPurchasedProduct = viewModel.isPurchased(product);
            }
            // Registering in local field 0 makes later isPremium changes arrive as onFieldChange
            // with local id 0.
            this.updateLiveDataRegistration(0, modelIsPremiumInt);


            // read model.isPremium.boxedValue
            modelIsPremiumBoxingBoxedValueBoolean = modelIsPremiumInt != null ?
                                                    modelIsPremiumInt.getValue() : null;

            // read model.isPremium ? true : false
            modelIsPremium = ViewDataBinding.safeUnbox(modelIsPremiumBoxingBoxedValueBoolean);
        }
        // Views are written only after every read is done, grouped by the same masks as the reads.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productNameJavaLangString);
            this.favoriteButton.setBackground(
                    androidGraphicsDrawableDrawableProductFavoriteInvFavoriteCheckedDrawableIcUnchecked);
            AppUtil.INSTANCE.loadImageUrl(this.thumbnail, productThumbUrl);
        }
        // The listeners are fixed objects, so only a full rebind attaches them.
        if ((dirtyFlags & 0x10L) != 0) {
            this.favoriteButton.setOnClickListener(mCallback1);
            this.cardView.setOnClickListener(mCallback3);
            this.favoriteIcon.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            ProductBindingAdapters.bindPremiumState(this.imageView, modelIsPremium, modelIsPurchasedProduct);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits count, since it has no included layout.
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeModelIsPremium((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    @Override
    public void setCategoryBinder(CategoryBinder Listener) {
        this.mCategoryBinder = Listener;
        synchronized (this) {
            // Bit 4 is in none of executeBindings' masks, so a new binder changes no view; it is
            // read when the favorite button is tapped.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setProduct(ImageProduct Product) {
        this.mProduct = Product;
        synchronized (this) {
            // Bit 2 refreshes the name, thumbnail, drawable and premium state on the next pass.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setViewModel(ProductViewModel ViewModel) {
        this.mProductViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 makes the next pass re-register isPremium from the new view model and
            // recompute isPurchased.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    private boolean onChangeModelIsPremium(LiveData<Boolean> ModelIsPremium, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            // Returning true makes the base class schedule a rebind, and that pass recomputes only
            // the premium state.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids are the ones the setters pass to notifyPropertyChanged; any other id is left
        // unhandled and returns false.
        if (22 == variableId) {
            setCategoryBinder((CategoryBinder) variable);
            return true;
        }
        if (15 == variableId) {
            setProduct((ImageProduct) variable);
            return true;
        }
        if (16 == variableId) {
            setViewModel((ProductViewModel) variable);
            return true;
        }
        return false;
    }
}
