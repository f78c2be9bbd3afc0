/*
 * Declares the views and view model shared by favorite-editor card bindings, and an inflate helper
 * for the main_favorite_item layout. Only the card and title views are kept as fields. The heart
 * container, thumbnail, count and thumbnail container arguments are taken but not stored.
 */
package app.product.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.talreza.android.product.ui.favorite.viewmodel.FavoriteEditorListViewModel;

public abstract class FavoriteEditorListItemBindingBase extends ViewDataBinding {
    public final androidx.cardview.widget.CardView cardView;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    /**
     * Written by the subclass setter and read on click. Null until setViewModel is called.
     */
    protected FavoriteEditorListViewModel mViewModel;
    public FavoriteEditorListViewModel getViewModel() { return mViewModel; }

    public FavoriteEditorListItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.cardview.widget.CardView cardView
        , androidx.constraintlayout.widget.ConstraintLayout cardContainerHeart
        , androidx.appcompat.widget.AppCompatTextView titleText
        , androidx.appcompat.widget.AppCompatImageView thumbnail
        , androidx.appcompat.widget.AppCompatTextView thumbnailCount
        , android.widget.FrameLayout thumbnailContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleText = titleText;
    }

    public abstract void setViewModel(FavoriteEditorListViewModel viewModel);

    public static final int defaultIndex = 0;


    /**
     * DataBindingUtil chooses the binding class registered for main_favorite_item. The result is a
     * concrete subclass typed as this base. attachToRoot follows the usual LayoutInflater meaning.
     */
    public static FavoriteEditorListItemBindingBase inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.talreza.android.R.layout.main_favorite_item, root, attachToRoot);
    }
}
