/*
 * Fills the product-detail views from an ImageProduct and a ProductViewModel, and sends
 * floating-button clicks back to the view model. Each setter ORs a bit into dirtyFlags and
 * requests a rebind. executeBindings then copies and clears the flags under the lock and rewrites
 * only the views whose inputs changed. The view model's isPremium LiveData is observed through
 * slot 0. When it changes, the update arrives through onFieldChange, sets its own bit, and only
 * the premium state is redone.
 */
package app.product.binding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.binding.listener.BindingClickListener;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.talreza.android.R;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.ObjectKey;
import app.support2.AppUtil;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductDetailBinding extends ProductDetailBaseBinding implements BindingClickListener.ClickHandler {
    /**
     * Only the header, the description label and the close icon are found by id. mapBindings fills
     * the other slots without this table, and slot 0 is the CoordinatorLayout root.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.product_detail_header, 6);
        viewsWithIds.put(R.id.product_detail_description, 7);
        viewsWithIds.put(R.id.product_detail_close, 8);
    }

    /**
     * Built once in the constructor with event id 1. It is attached to the fab only on a full
     * rebind, so every fab click reaches handleClick with that id.
     */
    public final View.OnClickListener fabClickListener;

    // state
    public long dirtyFlags = -1;

    public ProductDetailBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 9
            , null, viewsWithIds));
    }

    private ProductDetailBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The 1 passed on is the number of observed fields, which matches the single slot used by
        // updateLiveDataRegistration.
        super(bindingComponent, rootView, 1
            , (FloatingActionButton) bindings[5]
            , (AppCompatImageView) bindings[8]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[3]
        );
        this.fab.setTag(null);
        this.descriptionText.setTag(null);
        this.nameText.setTag(null);
        this.thumbnailImage.setTag(null);
        this.favoriteIcon.setTag(null);
        View root = (CoordinatorLayout) bindings[0];
        root.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // Created before invalidateAll so the listener exists when the first rebind attaches it.
        fabClickListener = new BindingClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public final void handleClick(int eventId, View view) {
        // The event id is not checked because only one listener feeds this handler. With no view
        // model the click is dropped, while a null product is still passed to selectProduct.
        ImageProduct product = this.mProduct;
        ProductViewModel vm = this.mViewModel;
        if (vm != null ? true : false) {
            vm.selectProduct(product);
        }
    }

    @Override
    public void executeBindings() {
        // Flags are copied and cleared in one locked step. A setter that runs during the rebind
        // therefore sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ImageProduct product = this.mProduct;
        ProductViewModel vm = this.mViewModel;
        String thumbUrl = null;
        String productName = null;
        String productImageUrl = null;
        String description = null;
        boolean vmIsPremiumValue = false;
        boolean vmIsPurchased = false;

        LiveData<Boolean> vmIsPremium = null;
        // 0xf covers any input change, and 0xa covers a product change or a full invalidation.
        // Example: after setViewModel alone (0x4), the product fields stay null here and the text
        // and image block below is skipped. The view-model block still runs, because both the
        // premium state and isPurchased depend on it.
        if((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xaL) != 0) {
                if(product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.thumbUrl
                    thumbUrl = product.getThumbUrl();
                    // read product.imageUrl
                    productImageUrl = product.getImageUrl();
                    // read product.description
                    description = product.getDescription();
                }
            }


            if (vm != null) {
                // read vm.isPremium
                vmIsPremium = vm.isPremium;
                vmIsPurchased = vm.isPurchased(product);
            }


            // Re-registers slot 0 on the current isPremium LiveData. With no view model it passes
            // null, which drops the observer on any earlier LiveData.
            updateLiveDataRegistration(0, vmIsPremium);
            // A missing LiveData or a null value unboxes to false.
            vmIsPremiumValue = ViewDataBinding.safeUnbox(vmIsPremium != null ? vmIsPremium.getValue() : null);
        }

        if ((dirtyFlags & 0x8L) != 0) {
            {
                // Runs only when bit 0x8 is set. The constructor's invalidateAll sets that bit, so
                // the listener is attached on the first rebind.
                this.fab.setOnClickListener(this.fabClickListener);
            }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            {
                Intrinsics.checkNotNullParameter(this.descriptionText, "textView");
                // TextUtils.isEmpty treats null and "" the same. A product without a description,
                // or no product at all, therefore shows the placeholder string.
                if (TextUtils.isEmpty(description)) {
                    this.descriptionText.setText(R.string.product_detail_no_description);
                } else {
                    this.descriptionText.setText(description);
                }
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productName);
                AppUtil.INSTANCE.loadImageUrl(this.thumbnailImage, thumbUrl);
                ImageView imageView = this.thumbnailImage;
                Intrinsics.checkNotNullParameter(imageView, "imageView");
                // The Glide request runs only when both URLs exist. Each request is keyed to its
                // own URL through ObjectKey, so a cached image is tied to the URL it came from.
                if (thumbUrl != null && productImageUrl != null) {
                Intrinsics.checkNotNullParameter(thumbUrl, "thumbUrl");
                Intrinsics.checkNotNullParameter(productImageUrl, "imageUrl");
                // the thumbnail request is shown while the full image loads
                RequestBuilder<android.graphics.drawable.Drawable> thumbnailRequest = Glide.with(imageView.getContext()).load(thumbUrl).signature(new ObjectKey(thumbUrl));
                Intrinsics.checkNotNullExpressionValue(thumbnailRequest, "with(imageView.context)\n\u2026ture(ObjectKey(thumbUrl))");
                RequestBuilder<android.graphics.drawable.Drawable> thumbnailBuilder = thumbnailRequest;
                Glide.with(imageView.getContext()).load(productImageUrl).thumbnail(thumbnailBuilder).signature(new ObjectKey(productImageUrl)).into(imageView);
                }
            }
        }
        // Runs on any change, including an isPremium change alone (0x1). The favorite icon
        // therefore follows the premium LiveData while the text and images are left as they are.
        if ((dirtyFlags & 0xfL) != 0) {
            {
                ProductBindingAdapters.bindPremiumState(this.favoriteIcon, vmIsPremiumValue, vmIsPurchased);
            }
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchVar) {
        switch(localFieldId) {
        case 0 :
            // Only slot 0, the isPremium LiveData, is observed. Any other slot returns false, so
            // no rebind is requested for it.
            return onChangeViewModelisPremium((LiveData<Boolean>) object, branchVar);
        }
        return false;
    }
    private boolean onChangeViewModelisPremium(LiveData<Boolean> ViewModelisPremium, int fieldId) {
        // A LiveData reports its change with fieldId 0. That case sets bit 0x1, and returning true
        // tells the caller a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProduct(ImageProduct product) {
        this.mProduct = product;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // 15 and 24 are the same ids that setVariable accepts for the product and the view model.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ProductViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for the two ids this layout declares, and false for any other id.
        if (15 == variableId) {
            setProduct((ImageProduct) variable);
            return true;
        }
        if (24 == variableId) {
            setViewModel((ProductViewModel) variable);
            return true;
        }
        return false;
    }
}
