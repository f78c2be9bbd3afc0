/*
 * Abstract data-binding holder for one selectable subscription plan row. It exposes the row's
 * views and the bound Plan and click handler, and its static inflate builds it from the
 * subscription_plan_item layout; a subclass implements the setters and fills the views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import app.binding.ClickListener;
import subscription.viewmodel.jobs.SubscriptionItem;

/**
 * Binding for a plan item view
 */
public abstract class PlanItemBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final AppCompatTextView priceText;


    /**
     * The clickable row whose background and click listener the subclass sets.
     */
    public final ConstraintLayout planContainer;


    public final AppCompatTextView nameText;


    public final View divider;


    public final AppCompatTextView totalText;

    /**
     * Filled from the totalContainer argument; it is shown or hidden together with divider.
     */
    public final ConstraintLayout planRoot;


    public final AppCompatImageView checkIcon;

    /**
     * Called with the bound Plan when the row is clicked.
     */
    public ClickListener<SubscriptionItem.Plan> selectionHandler;
    public SubscriptionItem.Plan item;

    /**
     * The totalLabel argument is accepted but not stored in any field.
     */
    public PlanItemBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView cost, ConstraintLayout container, AppCompatTextView title, AppCompatImageView icon, AppCompatTextView total, AppCompatTextView totalLabel, ConstraintLayout totalContainer, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.priceText = cost;

        this.planContainer = container;

        this.nameText = title;

        this.checkIcon = icon;

        this.totalText = total;
        this.planRoot = totalContainer;
        this.divider = divider;

    }

    public abstract void setSelectionHandler(ClickListener<SubscriptionItem.Plan> selectionHandler);


    public abstract void setItem(SubscriptionItem.Plan item);

    public static PlanItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.subscription_plan_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
