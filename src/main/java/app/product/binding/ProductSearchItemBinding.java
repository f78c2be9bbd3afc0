/*
 * Fills one product-search card from an ImageProduct, a ProductViewModel and a CategoryBinder, and
 * turns taps on the card, the favorite button and the secondary image into view-model calls.
 * Setters OR a bit into dirtyFlags and request a rebind. executeBindings copies and clears the
 * bits under the lock, then rewrites only the views whose inputs changed. The isPremium LiveData
 * is observed through slot 0, so its changes arrive through onFieldChange. handleClick reads the
 * fields at click time, so a tap uses the latest product, category and view model.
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
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import category.CategoryBinder;
import app.binding.listener.BindingClickListener;
import com.talreza.android.R;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.navigation.ProductViewModel;
import app.support2.AppUtil;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ProductSearchItemBinding extends ProductItemBaseBinding2 implements BindingClickListener.ClickHandler {
    /**
     * Only the inner ConstraintLayout is found by id, into slot 6. mapBindings fills the other
     * slots without this table, and slot 0 is the root card.
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.product_search_item_container, 6);
    }

    // views
    public final CardView root;
    /**
     * This view receives the premium-state binding, while thumbnailImage shows the product picture
     * through AppUtil.loadImageUrl.
     */
    public final AppCompatImageView thumbnail;

    /**
     * Each listener is built once with a fixed event id and attached only on a full invalidation.
     * The id decides the action in handleClick: 3 calls purchaseProduct, 1 calls selectProduct and
     * 2 calls toggleFavorite.
     */
    public final View.OnClickListener removeClickListener;
    public final View.OnClickListener openClickListener;
    public final View.OnClickListener categoryClickListener;

    // state
    public long dirtyFlags = -1;

    public ProductSearchItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 7
            , null, viewsWithIds));
    }

    private ProductSearchItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The 1 passed on is the number of observed fields, here the single isPremium slot.
        super(bindingComponent, rootView, 1
            , (AppCompatTextView) bindings[5]
            , (AppCompatButton) bindings[1]
            , (AppCompatImageView) bindings[3]
            , (AppCompatImageView) bindings[2]
            , (ConstraintLayout) bindings[6]
        );
        this.nameText.setTag(null);
        this.favoriteButton.setTag(null);
        this.thumbnailImage.setTag(null);
        this.root = (CardView) bindings[0];
        this.root.setTag(null);
        this.thumbnail = (AppCompatImageView) bindings[4];
        this.thumbnail.setTag(null);
        this.secondaryImage.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        // The listeners must exist before invalidateAll, because the first rebind attaches them.
        removeClickListener = new BindingClickListener(this, 3);
        openClickListener = new BindingClickListener(this, 1);
        categoryClickListener = new BindingClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public final void handleClick(int eventId, View view) {
        // Every case does nothing when no view model is set. A null product or category is passed
        // on as it is.
        switch(eventId) {
            case 1: {
                ImageProduct product = this.mProduct;
                ProductViewModel vm = this.mViewModel;
                if (vm != null ? true : false) {
                    vm.selectProduct(product);
                }
                break;
            }
            case 2: {
                ImageProduct product = this.mProduct;
                CategoryBinder category = this.mCategory;
                ProductViewModel vm = this.mViewModel;
                if (vm != null ? true : false) {
                    // The category is read only here, which is why setting it requires no view to
                    // be rebound.
                    vm.toggleFavorite(product, category);
                }
                break;
            }
            case 3: {
                ImageProduct product = this.mProduct;
                ProductViewModel vm = this.mViewModel;
                if (vm != null ? true : false) {
                    vm.purchaseProduct(product);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProductViewModel vm = this.mViewModel;
        ImageProduct product = this.mProduct;
        String productName = null;
        Drawable favoriteDrawable = null;
        Boolean productIsFavorite = null;
        String productThumbUrl = null;
        LiveData<Boolean> vmIsPremium = null;
        boolean vmIsPremiumValue = false;
        boolean vmIsPurchased = false;


        // 0x17 covers every input except the category, so a setCategory call alone (0x8) leaves
        // all views untouched. Example: setProduct sets 0x4, which matches both 0x17 and 0x14. The
        // name, picture, favorite drawable and premium state are then redone, but 0x10 does not
        // match, so the listeners are not attached again.
        if ((dirtyFlags & 0x17L) != 0) {

            if (vm != null) {
                // read vm.isPremium
                vmIsPremium = vm.isPremium;
                // isPurchased is asked about the current product, which may be null. It is
                // recomputed on a view-model, product or isPremium change, and stays false without
                // a view model.
                vmIsPurchased = vm.isPurchased(product);
            }


            // Called even when vmIsPremium is null, which drops the observer from an earlier view
            // model's LiveData.
            updateLiveDataRegistration(0, vmIsPremium);



            if ((dirtyFlags & 0x14L) != 0) {
                if(product != null) {
                    // read product.name
                    productName = product.getName();
                    // read product.thumbUrl
                    productThumbUrl = product.getThumbUrl();
                    // read product.isFavorite
                    productIsFavorite = product.isFavorite();
                }


                // A missing product or a null isFavorite unboxes to false, which selects
                // ic_favorite_unchecked below.
                boolean productIsFavoriteValue = ViewDataBinding.safeUnbox(productIsFavorite);
                if((dirtyFlags & 0x14L) != 0) {
                    if(productIsFavoriteValue) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // The drawable is resolved with the favorite button's own context and then set as
                // that button's background.
                favoriteDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.favoriteButton.getContext(), productIsFavoriteValue ? R.drawable.ic_favorite_checked : R.drawable.ic_favorite_unchecked);
            }
            vmIsPremiumValue = ViewDataBinding.safeUnbox(vmIsPremium != null ? vmIsPremium.getValue() : null);
        }

        if ((dirtyFlags & 0x14L) != 0) {
            {
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, productName);
                this.favoriteButton.setBackground(favoriteDrawable);
                AppUtil.INSTANCE.loadImageUrl(this.thumbnailImage, productThumbUrl);
            }
        }


        if ((dirtyFlags & 0x10L) != 0) {
            {
                // This runs only on a full invalidation (0x10), so the listeners attached on the
                // constructor's first rebind stay in place afterwards.
                this.favoriteButton.setOnClickListener(this.categoryClickListener);
                this.root.setOnClickListener(this.openClickListener);
                this.secondaryImage.setOnClickListener(this.removeClickListener);
            }
        }
        if ((dirtyFlags & 0x17L) != 0) {
            {
                // Also runs for an isPremium change alone (0x1), so the thumbnail view follows the
                // LiveData without the name or picture being rewritten.
                ProductBindingAdapters.bindPremiumState(this.thumbnail, vmIsPremiumValue, vmIsPurchased);
            }
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x10L;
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
            return onChangeViewModelisPremium((LiveData<Boolean>) object, branchVar);
        }
        return false;
    }
    private boolean onChangeViewModelisPremium(LiveData<Boolean> ViewModelisPremium, int fieldId) {
        // A LiveData reports its change with fieldId 0. That case sets bit 0x1, and returning true
        // asks for a rebind.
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
            dirtyFlags |= 0x4L;
        }
        // Ids 15, 20 and 22 match the branches in setVariable for the product, view model and
        // category.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setViewModel(ProductViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setCategory(CategoryBinder category) {
        this.mCategory = category;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for the three ids this layout declares, and false for any other id.
        if (15 == variableId) {
            setProduct((ImageProduct) variable);
            return true;
        }
        if (20 == variableId) {
            setViewModel((ProductViewModel) variable);
            return true;
        }
        if (22 == variableId) {
            setCategory((CategoryBinder) variable);
            return true;
        }
        return false;
    }
}
