/*
 * Binding for the titled design card layout. It works like the plain card binding, but its root is
 * a ConstraintLayout in slot 0, which shifts the card and the other views up by one slot. Three
 * Listener instances with source ids 1, 2 and 3 send clicks to onClick. onClick calls
 * showImageOptions on the view model when one is set. Click listeners are attached in
 * executeBindings only while dirty bit 4 is pending.
 */
package ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;
import com.talreza.android.design.ui.DesignViewModel;

import callback.Listener;
import app.design.DesignListItem;

public class DesignCardTitledBinding extends DesignCardBaseBinding implements Listener.Handler {

    public static final SparseIntArray VIEW_IDS;
    static {
        VIEW_IDS = new SparseIntArray();
        // The unbound views by id fill slots 4 to 7. Slots 0 to 3, the layout root, card,
        // background and picture, come from binding tags.
        VIEW_IDS.put(R.id.card_picture_polaroid_placeholder, 4);
        VIEW_IDS.put(R.id.card_background_placeholder, 5);
        VIEW_IDS.put(R.id.card_new_design_image_title, 6);
        VIEW_IDS.put(R.id.card_new_design_image_description, 7);
    }

    public final View.OnClickListener backgroundClick;
    public final View.OnClickListener pictureClick;
    public final View.OnClickListener cardClick;
    /**
     * The constructor's invalidateAll() call overwrites this with 4. Bit 4 requests a full rebind and bit 2
     * marks a new view model.
     */
    public long dirtyFlags = -1;

    public DesignCardTitledBinding(androidx.databinding.DataBindingComponent databindingComp, View root) {
        // The array has 8 slots, one more than the plain card, because of the ConstraintLayout
        // root.
        this(databindingComp, root, ViewDataBinding.mapBindings(databindingComp, root, 8, null, VIEW_IDS));
    }

    private DesignCardTitledBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot order: 1 card, 2 background, 3 picture, 4 placeholder picture, 5 placeholder
        // background, 6 title, 7 description. Slot 0 is only cleared of its tag below.
        super(_bindingComponent, _root, 0, (AppCompatImageView) _bindings[3], (AppCompatImageView) _bindings[5], (CardView) _bindings[1], (AppCompatTextView) _bindings[7], (AppCompatTextView) _bindings[6], (AppCompatImageView) _bindings[4], (AppCompatImageView) _bindings[2]);
        this.pictureImage.setTag((Object) null);
        this.cardContainer.setTag((Object) null);
        ((ConstraintLayout) _bindings[0]).setTag((Object) null);
        this.backgroundImage.setTag((Object) null);
        _root.setTag(R.id.dataBinding, this);
        // Source id 2 is the background, 3 the picture and 1 the card. These must match the cases
        // in onClick.
        this.backgroundClick = new Listener(this, 2);
        this.pictureClick = new Listener(this, 3);
        this.cardClick = new Listener(this, 1);
        // invalidateAll() runs after the final listener fields are assigned, so the rebind it requests
        // attaches listeners that are not null.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        int hasViewModel = 0;
        DesignViewModel model;
        // Each id reads the view model at click time. With no model set, or with an unknown id,
        // the click is ignored.
        switch(sourceId) {
            case 2:
                model = this.viewModel;
                hasViewModel = 0;
                if (model != null) {
                    hasViewModel = 1;
                }

                if (hasViewModel != 0) {
                    model.showImageOptions();
                    break;
                }
                break;
            case 3:
                model = this.viewModel;
                hasViewModel = 0;
                if (model != null) {
                    hasViewModel = 1;
                }

                if (hasViewModel != 0) {
                    model.showImageOptions();
                    break;
                }
                break;
            case 1:
                model = this.viewModel;
                hasViewModel = 0;
                if (model != null) {
                    hasViewModel = 1;
                }

                if (hasViewModel != 0) {
                    model.showImageOptions();
                    break;
                }
        }

    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        // The pending flags are swapped for zero under the lock, so two concurrent passes cannot
        // both act on the same bits.
        synchronized(this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Click listeners are attached only on a full rebind.
        if ((flags & 4L) != 0L) {
            this.pictureImage.setOnClickListener(this.pictureClick);
            this.cardContainer.setOnClickListener(this.cardClick);
            this.backgroundImage.setOnClickListener(this.backgroundClick);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from setViewModel until the next executeBindings, even though that pass
            // then does nothing visible.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites any pending bit 2 with 4. This is harmless, because executeBindings
            // ignores bit 2.
            this.dirtyFlags = 4L;
        }

        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int propertyId) {
        // No observable fields are tracked, so nothing here ever marks the binding dirty.
        return false;
    }

    @Override
    public void setViewModel(DesignViewModel viewModel) {
        // The field is set before the flag and the notification, so observers and later clicks
        // already see the new model.
        this.viewModel = viewModel;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void setPresenter(DesignListItem.BannerItem presenter) {}
}
