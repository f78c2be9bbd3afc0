package app.settings.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.talreza.android.settings.ui.SettingsViewModel;

/**
 * Holds the views of fragment_settings the binding reads and writes, and the bound view model.
 * Arguments follow the generated constructor order; the ones not kept are plain labels.
 */
public abstract class SettingsBindingBase extends ViewDataBinding {
    public final AppCompatTextView accountLabelView;
    public final SwitchMaterial switchMaterial;
    public final AppCompatImageView avatarView;
    public final CardView signInView;
    public final AppCompatTextView accountNameView;
    public final AppCompatTextView accountPlaceholderView;
    public final AppCompatTextView accountDetailView;
    public final AppCompatTextView accountView;
    public final AppCompatTextView myProductsLinkView;
    public final AppCompatTextView proToolsContentView;
    public final AppCompatTextView proToolsView;
    public final AppCompatTextView myProductsView;
    public final AppCompatTextView privacyHeaderView;
    public final AppCompatTextView privacyView;
    public final AppCompatTextView proToolsHeaderView;
    public final AppCompatTextView supportHeaderView;

    public SettingsViewModel viewModel;

    public SettingsBindingBase(Object bindingComponent, View root, int localFieldCount,
            AppCompatTextView accountLabel, SwitchMaterial analyticsSwitch, AppCompatImageView cardAvatarImage,
            CardView cardSignIn, AppCompatTextView accountName, AppCompatTextView accountPlaceholder,
            AppCompatTextView accountDetail, AppCompatTextView contactUs, AppCompatTextView myProductsLink,
            AppCompatTextView planLabel, AppCompatTextView deleteAccount, AppCompatTextView myProducts,
            AppCompatTextView privacyHeader, AppCompatTextView restore, AppCompatTextView proToolsHeader,
            AppCompatTextView label8, AppCompatTextView label15, AppCompatTextView label5,
            AppCompatTextView label7, AppCompatTextView label6, AppCompatTextView supportHeader,
            AppCompatTextView label9) {
        super(bindingComponent, root, localFieldCount);
        this.accountLabelView = accountLabel;
        this.switchMaterial = analyticsSwitch;
        this.avatarView = cardAvatarImage;
        this.signInView = cardSignIn;
        this.accountNameView = accountName;
        this.accountPlaceholderView = accountPlaceholder;
        this.accountDetailView = accountDetail;
        this.accountView = contactUs;
        this.myProductsLinkView = myProductsLink;
        this.proToolsContentView = planLabel;
        this.proToolsView = deleteAccount;
        this.myProductsView = myProducts;
        this.privacyHeaderView = privacyHeader;
        this.privacyView = restore;
        this.proToolsHeaderView = proToolsHeader;
        this.supportHeaderView = supportHeader;
    }

    public abstract void setViewModel(SettingsViewModel viewModel);

    public SettingsViewModel getViewModel() {
        return viewModel;
    }
}
