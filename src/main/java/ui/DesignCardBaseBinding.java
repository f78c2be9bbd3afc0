/*
 * Shared base for the design card bindings. It keeps the three clickable views, picture, card and
 * background, plus the view model that click handlers read. Each concrete subclass supplies the
 * typed setters.
 */
package ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.design.ui.DesignViewModel;

import app.design.DesignListItem;

public abstract class DesignCardBaseBinding extends ViewDataBinding {
    public final AppCompatImageView pictureImage;
    public final CardView cardContainer;
    public final AppCompatImageView backgroundImage;
    /**
     * Subclasses assign this in setViewModel. Clicks read it when they happen, so a null value
     * turns every click into a no-op.
     */
    public DesignViewModel viewModel;
    public static final int NO_FLAGS = 0;
    /**
     * Of the seven views received, only three are stored. The placeholder title, description,
     * picture and background views are accepted but not kept.
     */
    public DesignCardBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView pictureImage, AppCompatImageView backgroundPlaceholder, CardView cardContainer, AppCompatTextView descriptionPlaceholder, AppCompatTextView titlePlaceholder, AppCompatImageView picturePlaceholder, AppCompatImageView backgroundImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pictureImage = pictureImage;
        this.cardContainer = cardContainer;
        this.backgroundImage = backgroundImage;
    }
    public abstract void setPresenter(DesignListItem.BannerItem presenter);
    public abstract void setViewModel(DesignViewModel viewModel);

    // No variable is set by id; callers use the typed setters.
    @Override
    public boolean setVariable(int variableId, Object variable) { return false; }
}
