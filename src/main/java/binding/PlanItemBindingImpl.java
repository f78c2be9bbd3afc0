/*
 * Concrete binding that draws a Plan row and reports clicks on it. setItem, setSelectionHandler
 * and invalidateAll set dirty bits 1, 2 and 4 and request a rebind. executeBindings derives texts,
 * colours, the radio icon and the visibility of the total section from the plan's offer and
 * selected flag, and attaches the click listener only on a full invalidation. A click goes through
 * onClick, which passes the current item to the current selection handler.
 */
package binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.benefits.Offer;
import app.binding.ClickListener;
import app.support2.AppUtil;
import com.talreza.android.R;
import subscription.viewmodel.jobs.SubscriptionItem;
import callback.SubscriptionClickListener;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;

public class PlanItemBindingImpl extends PlanItemBinding implements SubscriptionClickListener.Listener {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the total label view in binding slot 7 of the 8 that mapBindings fills.
        sViewsWithIds.put(R.id.subscription_plan_item_total, 7);
    }

    public long mDirtyFlags = -1L;
    /**
     * Created once in the constructor from this binding as its Listener, with id 1.
     */
    public final View.OnClickListener planClickListener;

    public PlanItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private PlanItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[4], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[6], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[7], (ConstraintLayout) bindings[3], (View) bindings[2]);
        priceText.setTag(null);
        planContainer.setTag(null);
        nameText.setTag(null);
        checkIcon.setTag(null);
        totalText.setTag(null);
        planRoot.setTag(null);
        divider.setTag(null);
        root.setTag(R.id.dataBinding, this);
        planClickListener = new SubscriptionClickListener(this, 1);
        // Sets bit 4, which matches both masks in executeBindings, so the first pass fills every
        // view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SubscriptionItem.Plan plan = this.item;
        Offer offer = null;
        int priceTextColor = 0;
        int selectedTextTint = 0;
        int visibility = 0;
        String price = null;
        int backgroundColor = 0;
        String title = null;
        Drawable planIconRes = null;
        // Mask 5 covers bit 1 from setItem and bit 4 from invalidateAll; bit 2 from
        // setSelectionHandler is not in it because the handler is only read when a click happens.
        long bits = flags & 5L;
        String planTitle = null;

        if (bits != 0L) {
            boolean mIsSelected = false;
            // With a null plan, mIsSelected stays false and offer stays null, so the texts are
            // cleared, the unselected colours and icon are used and the total section is hidden.
            if (plan != null) {
                offer = plan.offer;
                mIsSelected = plan.selected;
            }

            if (bits != 0L) {
                if (mIsSelected) {
                    flags |= 16L | 64L | 256L;
                    flags |= 1024L;
                } else {
                    flags |= 8L | 32L | 128L;
                    flags |= 512L;
                }
            }

            if (offer != null) {
                // Stores displayTotal as 1 or 0; for example displayTotal true gives 1, and below
                // both planRoot and divider become visible.
                visibility = (offer.displayTotal ? 1 : 0);
                // The offer's subtitle goes to nameText and its title to totalText, as written in
                // the view updates below.
                planTitle = offer.subtitle;
                price = offer.displayPrice;
                title = offer.title;
            }

            // A selected plan uses plan_selected_text for the total and price text, the
            // plan_selected background and the ic_radio_selected icon; an unselected plan uses
            // black text, a transparent background and ic_radio_unselected.
            selectedTextTint = (mIsSelected) ? ViewDataBinding.getColorFromResource(this.totalText, R.color.plan_selected_text) : ViewDataBinding.getColorFromResource(this.totalText, R.color.black);
            backgroundColor = (mIsSelected) ? ViewDataBinding.getColorFromResource(this.planContainer, R.color.plan_selected) : ViewDataBinding.getColorFromResource(this.planContainer, R.color.transparent);
            priceTextColor = (mIsSelected) ? ViewDataBinding.getColorFromResource(this.priceText, R.color.plan_selected_text) : ViewDataBinding.getColorFromResource(this.priceText, R.color.black);

            planIconRes = (mIsSelected) ? AppCompatResources.getDrawable(this.checkIcon.getContext(), R.drawable.ic_radio_selected) : AppCompatResources.getDrawable(this.checkIcon.getContext(), R.drawable.ic_radio_unselected);
        }
        if ((flags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, price);
            this.priceText.setTextColor(priceTextColor);
            // A new ColorDrawable is made on every pass from the resolved colour.
            this.planContainer.setBackground(new ColorDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.nameText, planTitle);
            this.checkIcon.setImageDrawable(planIconRes);
            TextViewBindingAdapter.setText(this.totalText, title);
            this.totalText.setTextColor(selectedTextTint);
            AppUtil.setVisibleOrGone(this.planRoot, visibility != 0);
            AppUtil.setVisibleOrGone(this.divider, visibility != 0);
        }
        // Only invalidateAll sets bit 4, so the listener is attached on the first pass and not on
        // later item changes.
        if ((flags & 4L) != 0L) {
            this.planContainer.setOnClickListener(this.planClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }

            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Assigns instead of ORing; bit 4 alone still selects both update blocks.
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int index, Object arg1, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variableId is ignored; only a Plan is accepted, while the selection handler can only
        // be set through its own setter.
        if (variable instanceof SubscriptionItem.Plan) {
            setItem((SubscriptionItem.Plan) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setSelectionHandler(ClickListener<SubscriptionItem.Plan> selectionHandler) {
        this.selectionHandler = selectionHandler;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Sends field id 8 for the handler, while setItem sends 9.
        notifyPropertyChanged(8);
        requestRebind();
    }

    @Override
    public void setItem(SubscriptionItem.Plan item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public final void onClick(int position, View view) {
        // Item and handler are read at click time, so a handler set after the last binding pass is
        // still used; with no handler the click is ignored, and a null item is passed through
        // unchanged.
        final SubscriptionItem.Plan item = this.item;
        final ClickListener<SubscriptionItem.Plan> selectionHandler = this.selectionHandler;
        if ((selectionHandler != null) ? true : false) {
            selectionHandler.onClick(item);
        }
    }
}
