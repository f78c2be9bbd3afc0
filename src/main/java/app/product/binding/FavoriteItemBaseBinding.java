package app.product.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a favorite item card. It holds six view references and no bindable variables.
 */
public abstract class FavoriteItemBaseBinding extends ViewDataBinding {
    public final CardView root;
    public final AppCompatButton favoriteButton;
    public final AppCompatImageView infoIcon;
    public final AppCompatImageView lockIcon;
    public final AppCompatTextView nameText;
    public final AppCompatImageView thumbnail;


    /**
     * Views are stored in argument order, and callers must keep that order. n is the number of
     * observed local fields.
     */
    public FavoriteItemBaseBinding(Object cls, View view, int n, CardView root, AppCompatButton favoriteButton, AppCompatImageView infoIcon, AppCompatImageView lockIcon, AppCompatTextView nameText, AppCompatImageView thumbnail) {
        super(cls, view, n);
        this.root = root;
        this.favoriteButton = favoriteButton;
        this.infoIcon = infoIcon;
        this.lockIcon = lockIcon;
        this.nameText = nameText;
        this.thumbnail = thumbnail;
    }

    public static final int defaultId = 0;

}
