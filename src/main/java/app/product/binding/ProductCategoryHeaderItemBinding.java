/*
 * Data-binding class for a category header row. Each setter stores its variable, sets a dirty bit
 * and requests a rebind. executeBindings later reads and clears the mask under the instance lock,
 * then copies only the dirty values into the title, the click listeners and the included product
 * list. Clicks on the title and the button go through one BindingClickListener to handleClick. The
 * included list binding also receives the lifecycle owner, invalidation and pending-state checks.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;
import com.talreza.android.R;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.model.ImageProductCategory;
import com.talreza.android.product.ui.navigation.ProductViewModel;

import java.util.List;

import app.binding.ClickListener;
import app.binding.listener.BindingClickListener;

/**
 * Binds one row of the category header screen (product_category_header_item): the subcategory
 * name, its button and its products in the included product_horizontal_list. Dirty bits: 1
 * category, 2 productViewModel, 4 categoryHolder, 8 imageProducts, 16 full rebind.
 */
public class ProductCategoryHeaderItemBinding extends ProductCategoryPickerBindingBase implements BindingClickListener.ClickHandler {

    /**
     * Four binding slots; slot 3 holds the product_horizontal_list included inside view 0, the
     * root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);

    static {
        sIncludes.setIncludes(0, new String[] {"product_horizontal_list"}, new int[] {3},
                new int[] {R.layout.product_horizontal_list});
    }

    /**
     * One listener serves both clickable views; its id 1 reaches handleClick as sourceId, which is
     * not checked.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Starts all ones, but the constructor's invalidateAll replaces it with the full-rebind bit
     * 0x10.
     */
    private long mDirtyFlags = -1;

    public ProductCategoryHeaderItemBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree and returns the tagged views in slot order, which
        // the private constructor casts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, null));
    }

    private ProductCategoryHeaderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (MaterialButton) bindings[2],
                (ProductListBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.actionButton.setTag(null);
        setContainedBinding(this.headerView);
        // Lets DataBindingUtil find this instance from the root view.
        root.setTag(R.id.dataBinding, this);
        mCallback1 = new BindingClickListener(this, 1);
        invalidateAll();
    }

    /** The title and the button both open the subcategory through categoryHolder. */
    @Override
    public final void handleClick(int sourceId, View view) {
        // Read at click time, so a holder set later takes effect without a rebind; a null holder
        // makes the click do nothing.
        ClickListener<ImageProductCategory> holder = this.mCategoryHolder;
        if (holder != null) {
            holder.onClick(this.mCategory);
        }
    }

    @Override
    public void setCategory(ImageProductCategory category) {
        this.mCategory = category;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Same id that setVariable maps to category.
        notifyPropertyChanged(3);
        requestRebind();
    }

    @Override
    public void setProductViewModel(ProductViewModel productViewModel) {
        this.mProductViewModel = productViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    @Override
    public void setCategoryHolder(ClickListener<ImageProductCategory> categoryHolder) {
        this.mCategoryHolder = categoryHolder;
        synchronized (this) {
            // Bit 4 is in none of executeBindings' masks, since the holder is only read in
            // handleClick.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(4);
        requestRebind();
    }

    @Override
    public void setImageProducts(List<ImageProduct> imageProducts) {
        this.mImageProducts = imageProducts;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 3, 16, 4 and 9 match the notifyPropertyChanged calls in the setters; any other id
        // returns false.
        if (3 == variableId) {
            setCategory((ImageProductCategory) variable);
        } else if (16 == variableId) {
            setProductViewModel((ProductViewModel) variable);
        } else if (4 == variableId) {
            setCategoryHolder((ClickListener<ImageProductCategory>) variable);
        } else if (9 == variableId) {
            setImageProducts((List<ImageProduct>) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the super constructor gets 0), so nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x11 is the category bit or a full rebind; after setCategory alone the mask is 1, so
        // only the title changes.
        if ((dirtyFlags & 0x11L) != 0) {
            this.titleText.setText(mCategory != null ? mCategory.getName() : null);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only on a full rebind; the listener never changes because mCallback1 is final.
            this.titleText.setOnClickListener(mCallback1);
            this.actionButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.headerView.setProductViewModel(mProductViewModel);
        }
        // 0x18 is the images bit or a full rebind, e.g. setImageProducts alone gives mask 8 and
        // only this step runs.
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerView.setProductImages(mImageProducts);
        }
        // Runs the nested binding's pending work after its variables were set above, in the same
        // pass.
        executeBindingsOn(this.headerView);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending while either this binding or the included list has dirty state.
        return this.headerView.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment suffices: 0x10 is contained in all four masks, so every step runs.
            mDirtyFlags = 0x10L;
        }
        // Without this the nested list would keep its old views on a full rebind.
        this.headerView.invalidateAll();
        requestRebind();
    }
}
