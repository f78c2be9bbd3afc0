/*
 * Binds the design card layout: it maps its views from the root, clears their binding tags and
 * creates three click listeners. Each listener reports back to onClick with a source id. Dirty
 * flags decide what executeBindings does. Bit 4 is set by invalidateAll and attaches the
 * listeners, and bit 2 is set by setViewModel. Every click, on picture, card or background, calls
 * showImageOptions on the current view model if one is set.
 */
package ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;
import com.talreza.android.design.ui.DesignViewModel;

import callback.Listener;
import app.design.DesignListItem;

public class DesignCardBinding extends DesignCardBaseBinding implements Listener.Handler {
    /**
     * Views with no binding expressions are found by id and placed in slots 3 to 6 of the bindings
     * array. Slots 0 to 2, the card, background and picture, are found by their binding tags.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.card_picture_polaroid_placeholder, 3);
        VIEW_IDS.put(R.id.card_background_placeholder, 4);
        VIEW_IDS.put(R.id.card_new_design_image_title, 5);
        VIEW_IDS.put(R.id.card_new_design_image_description, 6);
    }

    public final View.OnClickListener pictureClick;
    public final View.OnClickListener cardClick;
    public final View.OnClickListener backgroundClick;
    /**
     * The initial value of -1 lasts only until the constructor calls invalidateAll, which sets it
     * to 4.
     */
    public long dirtyFlags = -1;

    public DesignCardBinding(androidx.databinding.DataBindingComponent databindingComp, View root) {
        // The 7 is the bindings array size, slots 0 through 6.
        this(databindingComp, root, ViewDataBinding.mapBindings(databindingComp, root, 7, null, VIEW_IDS));
    }

    private DesignCardBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] _bindings) {
        // Slot order: 0 is the card (root), 1 background, 2 picture, 3 placeholder picture, 4
        // placeholder background, 5 title, 6 description.
        super(_bindingComponent, _root, 0, (AppCompatImageView) _bindings[2], (AppCompatImageView) _bindings[4], (CardView) _bindings[0], (AppCompatTextView) _bindings[6], (AppCompatTextView) _bindings[5], (AppCompatImageView) _bindings[3], (AppCompatImageView) _bindings[1]);
        this.pictureImage.setTag((Object) null);
        this.cardContainer.setTag((Object) null);
        this.backgroundImage.setTag((Object) null);
        // Tags the root with this binding so it can be recovered from the view later.
        _root.setTag(R.id.dataBinding, this);
        // The ids 3, 1 and 2 are the source ids that onClick switches on: picture, card and
        // background.
        pictureClick = new Listener(this, 3);
        cardClick = new Listener(this, 1);
        backgroundClick = new Listener(this, 2);
        // This runs after all three final listener fields are set, so the rebind never attaches a
        // null listener.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        int hasViewModel = 0;
        DesignViewModel model;
        // All three ids act the same way. An id outside 1 to 3 does nothing.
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
        // The flags are read and cleared together under the lock. A setViewModel that arrives
        // after the snapshot leaves its bit for the next pass.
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so a pending bit 2 is dropped. Only bit 4 is ever
            // tested.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int propertyId) {
        // No observable fields are bound, so no field change ever requests a rebind.
        return false;
    }

    @Override
    public void setViewModel(DesignViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 2 is never tested in executeBindings(). The new model only matters at click time.
            this.dirtyFlags |= 2L;
        }

        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public void setPresenter(DesignListItem.BannerItem presenter) {}
}
