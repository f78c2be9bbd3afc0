/*
 * Abstract data-binding holder for the plan description item layout. It keeps the view that shows
 * the description text and the bound Description item, and its static inflate builds a binding
 * from the subscription_description_item layout using the default binding component; a subclass
 * supplies setItem and writes the view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.R;

import subscription.viewmodel.jobs.SubscriptionItem;

/**
 * Plan description item layout binding
 */
public abstract class PlanDescriptionBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final AppCompatTextView descriptionText;

    // Bound data
    public SubscriptionItem.Description item;

    /**
     * Only body is stored, as descriptionText; the bullet view is accepted but not kept in a
     * field.
     */
    public PlanDescriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatTextView body, AppCompatTextView bullet) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = body;

    }

    public abstract void setItem(SubscriptionItem.Description item);

    public static PlanDescriptionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.subscription_description_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
