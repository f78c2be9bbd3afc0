/*
 * Abstract binding for a design detail row. It holds the card, the title, subtitle, description
 * and price texts, the image and the action image. The presenter item and view model are set
 * through subclass setters.
 */
package ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.design.ui.DesignViewModel;

import app.design.DesignListItem;

public abstract class DesignDetailBinding extends ViewDataBinding {
    public final CardView cardView;
    public final AppCompatTextView titleView;
    public final AppCompatTextView subtitleView;
    public final AppCompatTextView descriptionView;
    public final AppCompatTextView priceView;
    public final AppCompatImageView imageView;
    public final AppCompatImageView actionImage;
    /**
     * Declared here but assigned only by subclass implementations of setPresenter. It stays null
     * until then.
     */
    public DesignListItem.DesignItem presenter;
    public DesignViewModel viewModel;
    public static final int NO_FLAGS = 0;
    /**
     * Nine views arrive, and seven are kept. The additional info container and the image
     * placeholder card are passed in but not stored.
     */
    public DesignDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, AppCompatTextView titleView, ConstraintLayout additionalInfoContainer, CardView imageViewPlaceholder,
            AppCompatTextView subtitleView, AppCompatTextView descriptionView, AppCompatTextView priceView, AppCompatImageView imageView, AppCompatImageView actionImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.descriptionView = descriptionView;
        this.priceView = priceView;
        this.imageView = imageView;
        this.actionImage = actionImage;
    }
    public abstract void setPresenter(DesignListItem.DesignItem presenter);
    public abstract void setViewModel(DesignViewModel viewModel);
}
