/*
 * Binds one newly added product item. Its setters store the listener, product or view model, set a
 * dirty bit and schedule a rebind, and executeBindings applies only what those bits select. The
 * product fills the name, thumbnail and favorite drawable. The view model's isPremium LiveData,
 * observed in local field 0, and its isPurchased result drive the premium state of imageView. Taps
 * on the card, the favorite button and the favorite icon go through handleClick to the view model,
 * using whatever product and listener the fields hold at that moment.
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

public class ProductItemBindingImpl extends ProductItemBaseBinding implements BindingClickListener.ClickHandler {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the container in slot 6 is located by id; it goes to the base constructor and keeps
        // its tag.
        sViewsWithIds.put(R.id.product_item_container, 6);
    }

    public final CardView cardView;
    public final AppCompatImageView imageView;

    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    // Bits of the bound values that still have to be applied to the views
    public long mDirtyFlags = -1L;

    public ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ProductItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
        // The ids given here are handleClick's cases: favoriteButton gets mCallback1 (2, toggle
        // favorite), cardView gets mCallback3 (1, purchase), and favoriteIcon gets mCallback2 (3,
        // select).
        this.mCallback1 = new BindingClickListener(this, 2);
        this.mCallback2 = new BindingClickListener(this, 3);
        this.mCallback3 = new BindingClickListener(this, 1);
        // The first full pass started here is the only one that attaches the click listeners.
        invalidateAll();
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // A null view model turns every tap into a no-op; a null product is still passed on to the
        // view model.
        switch (sourceId) {
            case 1: {
                // product
                ImageProduct product       = this.mProduct;
                // viewModel
                ProductViewModel viewModel = this.mViewModel;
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
                ProductViewModel viewModel = this.mViewModel;
                // listener
                CategoryBinder listener    = this.mListener;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // The listener is read only here, at tap time, and never during a bind pass.
                    viewModel.toggleFavorite(product, listener);
                }
                break;
            }
            case 3: {
                // product
                ImageProduct product       = this.mProduct;
                // viewModel
                ProductViewModel viewModel = this.mViewModel;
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

    @Override
    protected void executeBindings() {
        // Dirty bits: 1 isPremium, 2 product, 4 listener, 8 view model, 16 full rebind. The -1
        // start value is overwritten with 16 by invalidateAll in the constructor.
        long dirtyFlags                        = 0;
        String productNameJavaLangString       = null;
        LiveData<Boolean> modelIsPremiumJavaLangObjectNull = null;
        Boolean productFavoriteInt             = null;
        Drawable androidGraphicsDrawableDrawableProductFavoriteInvFavoriteCheckedDrawableUncheckedFavoriteCheckedDrawableIcUnchecked = null;
        Boolean modelIsPremiumBoxingBoxedValueBoolean = null;
        boolean modelIsPremiumInt          = false;
        String productThumbUrl             = null;
        boolean viewModelIsPurchasedProduct = false;

        // Taking and zeroing the bits under the lock means a setter that runs mid-pass leaves its
        // bit set and schedules another pass.
        synchronized (this) {
            final long dirtyFlags1 = this.mDirtyFlags;
            dirtyFlags = dirtyFlags1;
            this.mDirtyFlags = 0;
        }
        ImageProduct product               = this.mProduct;
        ProductViewModel viewModel         = this.mViewModel;
        // Mask 0x12 selects a product change or a full rebind. Example: a new view model (bit 8)
        // skips this block but runs the 0x1b premium block.
        if ((dirtyFlags & 0x12L) != 0) {
            if (product != null) {
                // read product.name
                productNameJavaLangString = product.getName();
                // read product.getThumbUrl()
                productThumbUrl = product.getThumbUrl();
                // read product.isFavorite()
                productFavoriteInt = product.isFavorite();
            }
            // A null product or a null isFavorite unboxes to false, so the unchecked drawable is
            // used.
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
            androidGraphicsDrawableDrawableProductFavoriteInvFavoriteCheckedDrawableUncheckedFavoriteCheckedDrawableIcUnchecked =
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(
                            this.favoriteButton.getContext(),
                            (inversion) ? (R.drawable.ic_favorite_checked) :
                            (R.drawable.ic_favorite_unchecked)
                    );
        }
        // isPurchased depends on both product and view model, so mask 0x1b also includes bits 2
        // and 8. With a null view model, premium and purchased both stay false.
        if ((dirtyFlags & 0x1bL) != 0) {
            if (viewModel != null) {
                // read model.isPremium
                modelIsPremiumJavaLangObjectNull = viewModel.isPremium;
                // read model.isPurchased(product)

                viewModelIsPurchasedProduct = viewModel.isPurchased(product);
            }
            // Registering null, when there is no view model, removes the observer set in an
            // earlier pass.
            this.updateLiveDataRegistration(0, modelIsPremiumJavaLangObjectNull);


            // read model.isPremium.boxedValue
            modelIsPremiumBoxingBoxedValueBoolean = modelIsPremiumJavaLangObjectNull != null ?
                                                    modelIsPremiumJavaLangObjectNull.getValue() :
                                                    null;

            // read model.isPremium ? true : false
            modelIsPremiumInt = ViewDataBinding.safeUnbox(modelIsPremiumBoxingBoxedValueBoolean);
        }
        // Writes happen after all reads, under the same masks the reads used.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.productName, productNameJavaLangString);
            this.favoriteButton.setBackground(
                    androidGraphicsDrawableDrawableProductFavoriteInvFavoriteCheckedDrawableUncheckedFavoriteCheckedDrawableIcUnchecked);
            AppUtil.INSTANCE.loadImageUrl(this.thumbnail, productThumbUrl);
        }
        // Mask 0x10 is set only by invalidateAll, and the listener objects never change, so
        // attaching them once is enough.
        if ((dirtyFlags & 0x10L) != 0) {
            this.favoriteButton.setOnClickListener(mCallback1);
            this.cardView.setOnClickListener(mCallback3);
            this.favoriteIcon.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1bL) != 0) {
            ProductBindingAdapters.bindPremiumState(this.imageView, modelIsPremiumInt, viewModelIsPurchasedProduct);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own bits are checked, since it has no includes.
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
    public void setListener(CategoryBinder Listener) {
        this.mListener = Listener;
        synchronized (this) {
            // Bit 4 matches no mask in executeBindings, so setting a listener changes no view.
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    @Override
    public void setProduct(ImageProduct Product) {
        this.mProduct = Product;
        synchronized (this) {
            // Bit 2 refreshes the name, thumbnail, drawable and premium state.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        requestRebind();
    }

    @Override
    public void setViewModel(ProductViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 re-registers isPremium on the new view model and recomputes isPurchased.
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
            // Returning true makes the base class schedule a rebind that only redoes the premium
            // state.
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // These ids match the setters' notifyPropertyChanged ids; any other id returns false.
        if (22 == variableId) {
            setListener((CategoryBinder) variable);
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
