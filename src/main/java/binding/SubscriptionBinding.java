/*
 * Abstract data-binding holder for the subscription screen. It exposes the plan and product lists,
 * the title, subtitle, footer and legal texts, the close image and the restore button, and keeps
 * the bound SubscriptionViewModel; a subclass implements setViewModel and does the binding.
 */
package binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.talreza.android.base.view.widget.OrientationAwareRecyclerView;
import com.talreza.android.subscription.ui.SubscriptionViewModel;

public abstract class SubscriptionBinding extends ViewDataBinding {


    public final OrientationAwareRecyclerView planList;


    public final OrientationAwareRecyclerView productList;


    public final AppCompatTextView titleText;


    public final AppCompatTextView subtitleText;


    public final AppCompatTextView footerText;


    public final AppCompatTextView legalText;


    public final AppCompatImageView closeImage;


    public final AppCompatButton restoreButton;

    // Bound viewmodel
    public SubscriptionViewModel viewModel;

    /**
     * Of the view arguments, divider and offer are not stored; each of the others is assigned to
     * the field of the matching role.
     */
    public SubscriptionBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider, OrientationAwareRecyclerView planList, OrientationAwareRecyclerView productList, AppCompatTextView title, AppCompatTextView subtitle, AppCompatTextView offer, AppCompatButton restore, AppCompatImageView close, AppCompatTextView footer, AppCompatTextView legal) {
        super(_bindingComponent, _root, _localFieldCount);
        this.planList = planList;

        this.productList = productList;

        this.titleText = title;

        this.subtitleText = subtitle;

        this.restoreButton = restore;

        this.closeImage = close;

        this.footerText = footer;

        this.legalText = legal;
    }

    public abstract void setViewModel(SubscriptionViewModel vm);
}
