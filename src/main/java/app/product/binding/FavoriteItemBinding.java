/*
 * Binds the favorite-item card's views without any data variables. The static id table tells
 * mapBindings which slots to fill, and the private constructor hands those views to the base class
 * in its own parameter order. The lifecycle methods track a single dirty bit: invalidateAll sets
 * it and requests a rebind. executeBindings only clears that bit and writes nothing to the views,
 * so hasPendingBindings is true only until that rebind has run.
 */
package app.product.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

public class FavoriteItemBinding extends FavoriteItemBaseBinding {
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 is left for the
     * root card, which the constructor reads as bindings[0].
     */
    public static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.favorite_item_info, 1);
        viewsWithIds.put(R.id.favorite_item_favorite, 2);
        viewsWithIds.put(R.id.favorite_item_thumb, 3);
        viewsWithIds.put(R.id.favorite_item_lock_icon, 4);
        viewsWithIds.put(R.id.favorite_item_name, 5);
    }

    // state
    public long dirtyFlags = -1;

    public FavoriteItemBinding(DataBindingComponent bindingComponent, View rootView) {
        this(bindingComponent, rootView, ViewDataBinding.mapBindings(bindingComponent, rootView, 6
            , null, viewsWithIds));
    }

    private FavoriteItemBinding(DataBindingComponent bindingComponent, View rootView, Object[] bindings) {
        // The slot order differs from the parameter order, so each cast index must match the id
        // table above. For example, favoriteButton comes from slot 2, the favorite_item_favorite
        // id, and infoIcon from slot 1.
        super(bindingComponent, rootView, 0
            , (CardView) bindings[0]
            , (AppCompatButton) bindings[2]
            , (AppCompatImageView) bindings[1]
            , (AppCompatImageView) bindings[4]
            , (AppCompatTextView) bindings[5]
            , (AppCompatImageView) bindings[3]
        );
        this.itemContainer.setTag(null);
        rootView.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int branchVar) {
        // No LiveData or observable is registered, so no field change can ever ask for a rebind.
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
