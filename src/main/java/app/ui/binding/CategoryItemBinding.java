/*
 * Holds the views of one category entry, the card container, the category name text and the
 * thumbnail image, with inflate building a CategoryItemBindingImpl from the category_item layout.
 * The implementation sorts the inflated tree into four slots and passes the CardView from slot 0
 * as container.
 */
package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBinding extends ViewDataBinding {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Only container, categoryName and thumbnail are stored; CategoryItemBindingImpl supplies them
     * from slots 0, 3 and 2.
     */
    public CategoryItemBinding(final Object component, final View root, final int unused1, final CardView container, final AppCompatTextView categoryName, final AppCompatImageView thumbnail, final ConstraintLayout productItemContainer) {
        super(component, root, unused1);
        this.container  = container;
        this.categoryName       = categoryName;
        this.thumbnail          = thumbnail;
    }

    public final CardView   container;
    public final AppCompatTextView  categoryName;
    public final AppCompatImageView thumbnail;

    /**
     * Inflates category_item and binds its views (no DataBindingComponent is used).
     */
    public static CategoryItemBinding inflate(final android.view.LayoutInflater inflater, final android.view.ViewGroup root, final boolean attachToRoot) {
        // attachToRoot is forwarded to LayoutInflater, and the view it returns becomes the root.
        return new CategoryItemBindingImpl(null, inflater.inflate(com.talreza.android.R.layout.category_item, root, attachToRoot));
    }
}
