/*
 * Holds typed references to the views of the favorite-item card so callers reach them without
 * lookups by id. A concrete subclass supplies the views through the constructor. The static
 * inflate builds an instance from the item_favorite layout through DataBindingUtil.
 */
package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class FavoriteItemBaseBinding extends ViewDataBinding {
    public final CardView itemContainer;
    public final AppCompatButton favoriteButton;
    public final AppCompatImageView infoIcon;
    public final AppCompatImageView lockIcon;
    public final AppCompatTextView nameText;
    public final AppCompatImageView thumbnail;


    /**
     * The three leading arguments go unchanged to ViewDataBinding. The six views are stored as
     * final fields, so each reference stays fixed for the life of the binding.
     */
    public FavoriteItemBaseBinding(Object cls, View view, int n, CardView itemContainer, AppCompatButton favoriteButton, AppCompatImageView infoIcon, AppCompatImageView lockIcon, AppCompatTextView nameText, AppCompatImageView thumbnail) {
        super(cls, view, n);
        this.itemContainer = itemContainer;
        this.favoriteButton = favoriteButton;
        this.infoIcon = infoIcon;
        this.lockIcon = lockIcon;
        this.nameText = nameText;
        this.thumbnail = thumbnail;
    }

    public static final int defaultId = 0;


    /**
     * With attachToRoot false, root is used only for layout parameters and the card is not added
     * to it, as with LayoutInflater.
     */
    public static FavoriteItemBaseBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.item_favorite, root, attachToRoot);
    }
}
