/*
 * Fills one design card from a DesignItem and forwards taps on it to a DesignViewModel. Setters
 * store a variable, set a bit in dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits under the same lock and rewrites only the views the bits call for. The two
 * click listeners go through onClick with source ids 1 and 2 and read both variables only when a
 * tap arrives.
 */
package ui;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;
import com.talreza.android.design.data.local.model.Design;
import com.talreza.android.design.ui.DesignViewModel;

import app.design.DesignListItem;
import app.support2.AppUtil;
import callback.Listener;

/**
 * Binds design_item: name, date, label and thumbnail of one design. A tap on the card opens the
 * design; a tap on the action image shows its rename/delete options.
 */
public class DesignDetailBindingImpl extends DesignDetailBinding implements Listener.Handler {
    /**
     * Views without a binding tag get fixed slots by id: the info layout goes to slot 7 and the
     * image card to slot 8.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.design_item_info, 7);
        VIEW_IDS.put(R.id.design_item_image_card, 8);
    }

    /**
     * Both listeners are built once and send taps back to onClick with their source id, 1 for the
     * card and 2 for the action image.
     */
    public final View.OnClickListener cardClick;
    public final View.OnClickListener actionClick;
    // 1 = presenter changed, 2 = view model changed, 4 = full rebind
    public long dirtyFlags = -1;

    public DesignDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots in all; the constructor below casts every slot to a view type, so the layout
        // must put its views at these positions.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, VIEW_IDS));
    }

    private DesignDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (CardView) bindings[0], (AppCompatTextView) bindings[2], (ConstraintLayout) bindings[7], (CardView) bindings[8],
                (AppCompatTextView) bindings[3], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[5], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[6]);
        // The binding tags are cleared once the views are mapped.
        this.cardView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.descriptionView.setTag(null);
        this.priceView.setTag(null);
        this.imageView.setTag(null);
        this.actionImage.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        root.setTag(R.id.dataBinding, this);
        cardClick = new Listener(this, 1);
        actionClick = new Listener(this, 2);
        // Sets the full-rebind bit, so the first pass fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        DesignViewModel model = this.viewModel;
        DesignListItem.DesignItem item = this.presenter;
        // A tap before both variables are set does nothing.
        if (model == null || item == null) {
            return;
        }
        // Source 1 is the card and opens the design; any other source, which here is the action
        // image's 2, shows its options.
        if (sourceId == 1) {
            model.onDesignSelected(item.getDesign());
        } else {
            model.showDesignOptions(item.getDesign());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with the full-rebind bit, which executeBindings treats as
            // covering both the item views and the listeners.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Chooses by the value's type, not by variableId; any other value returns false, so the
        // caller knows it was not taken.
        if (variable instanceof DesignListItem.DesignItem) {
            setPresenter((DesignListItem.DesignItem) variable);
        } else if (variable instanceof DesignViewModel) {
            setViewModel((DesignViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers no observable fields (it passes 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    public void setPresenter(DesignListItem.DesignItem presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // Bit 1 makes the next pass refill the item views.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(20);
        requestRebind();
    }

    @Override
    public void setViewModel(DesignViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 2 on its own changes no view, because onClick reads the view model only when a
            // tap arrives.
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a setter that runs during the
            // pass adds its bit afterwards and gets a rebind of its own.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        DesignListItem.DesignItem item = this.presenter;
        // 5 is bits 1 and 4, a new presenter or a full rebind. With flags 2 (only the view model
        // changed) this block is skipped, and a null presenter leaves the old texts on screen.
        if ((flags & 5L) != 0L && item != null) {
            Design design = item.getDesign();
            titleView.setText(design.getName());
            subtitleView.setText(item.getFormattedDate());
            descriptionView.setText(item.getLabel());
            if (design.getThumbUrl() != null) {
                AppUtil.loadImageUrl(imageView, design.getThumbUrl());
            } else {
                // Clearing the drawable keeps an image from an earlier binding from staying
                // visible.
                imageView.setImageDrawable(null);
            }
        }
        // Listeners read presenter and view model at tap time, so they are set once.
        if ((flags & 4L) != 0L) {
            cardView.setOnClickListener(cardClick);
            actionImage.setOnClickListener(actionClick);
        }
    }
}
