/*
 * Abstract data-binding holder for a header row that shows one title text and keeps the bound
 * Header item; its static inflate builds it from the subscription_header_item layout and a
 * subclass implements setItem.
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
 * Binding for a plan title view
 */
public abstract class PlanTitleBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public final AppCompatTextView titleText;

    public SubscriptionItem.Header item;

    /**
     * The single view argument becomes titleText.
     */
    public PlanTitleBinding(Object bindingComponent, View root, int localFieldCount, AppCompatTextView title) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = title;
    }

    public abstract void setItem(SubscriptionItem.Header item);

    public static PlanTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.subscription_header_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
