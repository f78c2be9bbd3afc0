/*
 * A single LiveData observer shared by many screens. Each constructor stores one target object and
 * a kind code, and onChanged switches on that code to cast the target and the emitted value and
 * run the matching reaction. The reactions are: showing the unread-support badge, opening the
 * subscription screen, dismissing a dialog, rebuilding colour parameters, toggling panel
 * visibility, refreshing adapters and showing a snackbar. Only the constructors set kind, so they
 * keep it paired with the target's runtime type. A mismatch would make the casts in onChanged
 * throw ClassCastException.
 */
package app.base;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import binding.SubscriptionBinding;

import com.talreza.android.app.MainActivity;
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.editor.api.model.EditorObjectColorParams;
import com.talreza.android.product.ui.detail.ProductDetailFragment;

import app.news.ActionHomeFragmentToSubscriptionFragment;

import app.editor.color.ColorToolViewModel;

import app.product.binding.ProductEditorBaseBinding;
import app.product.binding.ProductEditorHeaderBinding;
import app.product.binding.ProductListScreenBinding;

import app.productcategory2.ProductCategoryHeaderAdapter;

import dialog.FragmentNavigation;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.jvm.internal.Ref;

import productdetail.ActionProductDetailFragmentToSubscriptionFragment;

import app.support.AppUtils;

import util.UtilKt;

public final class LiveDataObserver implements Observer {

    // Selects which observer body runs for the captured target
    public final int kind;
    /**
     * Typed as Object; onChanged casts it back according to kind.
     */
    public final Object target;

    public LiveDataObserver(AppCompatTextView fabHelpshipBadgeUnreadMessages) {
        kind = 0;
        target = fabHelpshipBadgeUnreadMessages;
    }

    public LiveDataObserver(RecyclerView.Adapter adapter) {
        kind = 9;
        target = adapter;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                {
                    TextView badge = (AppCompatTextView) target;
                    // Unboxed with intValue below, so a null emission would throw
                    // NullPointerException.
                    Integer count = (Integer) obj;
                    UtilKt.logInfo("Unread messages support count " + count);
                    badge.setText(String.valueOf(count));
                    // A count of 3 shows the badge with text 3. A count of 0 or below hides it
                    // with GONE, which also frees its layout space.
                    if (count.intValue() > 0) {
                        badge.setVisibility(View.VISIBLE);
                    } else {
                        badge.setVisibility(View.GONE);
                    }
                    break;
                }
            case 1:
                {
                    // The emitted value is ignored; only the back stack decides whether to
                    // navigate.
                    MainActivity activity = (MainActivity) target;
                    NavController navController = activity.getNavController();
                    // Only offer the subscription from the start destination
                    if (navController.getPreviousBackStackEntry() == null) {
                        FragmentNavigation navigation = activity.navigation;
                        navigation.navigate(activity.getNavController(), new ActionHomeFragmentToSubscriptionFragment(null));
                        activity.getViewModel().setOfferPending(true);
                    } else {
                        // A non-null previous entry means another screen sits above the start
                        // destination, so nothing is opened.
                        UtilKt.logInfo("Only when News tab selected to offer subscribe");
                    }
                    break;
                }
            case 2:
                {
                    // The dialog is read through the shared reference at emission time, so it may
                    // still be unset (null) or may have been replaced since this observer was
                    // created.
                    Ref.ObjectRef dialogRef = (Ref.ObjectRef) target;
                    MaterialDialog dialog = (MaterialDialog) dialogRef.element;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    break;
                }
            case 3:
                {
                    // Rebuilds the combined parameters from the five separate values on every
                    // emission; the emitted value itself is ignored.
                    ColorToolViewModel viewModel = (ColorToolViewModel) target;
                    MutableLiveData colorParams = viewModel.getColorParams();
                    Float hue = viewModel.getHue().getValue();
                    Float saturation = viewModel.getSaturation().getValue();
                    Float brightness = viewModel.getBrightness().getValue();
                    Float contrast = viewModel.getContrast().getValue();
                    Float opacity = viewModel.getOpacity().getValue();
                    // Missing values fall back to defaults: hue and brightness 0; saturation,
                    // contrast and opacity 1. For example, with only hue set to 30 the result is
                    // params (30, 1, 0, 1, 1).
                    float hueValue = hue != null ? hue.floatValue() : 0.0F;
                    float saturationValue = saturation != null ? saturation.floatValue() : 1.0F;
                    float brightnessValue = brightness != null ? brightness.floatValue() : 0.0F;
                    float contrastValue = contrast != null ? contrast.floatValue() : 1.0F;
                    float opacityValue = opacity != null ? opacity.floatValue() : 1.0F;
                    colorParams.setValue(new EditorObjectColorParams(hueValue, saturationValue, brightnessValue,
                            contrastValue, opacityValue));
                    break;
                }
            case 4:
                {
                    // A Boolean emission toggles the panel: true shows it, and false hides it with
                    // GONE. A null emission would throw on unboxing.
                    ProductEditorBaseBinding binding = (ProductEditorBaseBinding) target;
                    Boolean open = (Boolean) obj;
                    ViewGroup panel = binding.panelContainer;
                    panel.setVisibility(!open.booleanValue() ? View.GONE : View.VISIBLE);
                    break;
                }
            case 5:
                {
                    // Same panel toggle as kind 4, for the product list binding.
                    ProductListScreenBinding binding = (ProductListScreenBinding) target;
                    Boolean open = (Boolean) obj;
                    ViewGroup panel = binding.panelContainer;
                    panel.setVisibility(!open.booleanValue() ? View.GONE : View.VISIBLE);
                    break;
                }
            case 6:
                {
                    // The emitted analytics object is forwarded as the navigation argument to the
                    // subscription screen.
                    ProductDetailFragment fragment = (ProductDetailFragment) target;
                    PostActionAnalytics analytics = (PostActionAnalytics) obj;
                    FragmentNavigation navigation = fragment.navigation;
                    // findNavController requires the fragment to sit inside a navigation host at
                    // this point, or it throws.
                    NavController navController = NavHostFragment.findNavController(fragment);
                    navigation.navigate(navController, new ActionProductDetailFragmentToSubscriptionFragment(analytics));
                    break;
                }
            case 7:
                {
                    ProductCategoryHeaderAdapter headerAdapter = (ProductCategoryHeaderAdapter) target;
                    headerAdapter.notifyDataSetChanged();
                    // Refreshes the header adapter, then the nested list inside the holder it
                    // tracks as current. Any link in that chain may be null, in which case only
                    // the outer adapter is refreshed.
                    ProductCategoryHeaderAdapter.HeaderViewHolder holder = headerAdapter.currentHolder;
                    if (holder != null) {
                        RecyclerView recyclerView = holder.recyclerView;
                        if (recyclerView != null) {
                            RecyclerView.Adapter innerAdapter = recyclerView.getAdapter();
                            if (innerAdapter != null) {
                                innerAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                }
            case 8:
                {
                    ProductEditorHeaderBinding binding = (ProductEditorHeaderBinding) target;
                    Boolean open = (Boolean) obj;
                    ViewGroup panel = binding.panelContainer;
                    panel.setVisibility(!open.booleanValue() ? View.GONE : View.VISIBLE);
                    break;
                }
            // A plain full refresh of the given adapter; the emitted value is ignored.
            case 9:
                ((RecyclerView.Adapter) target).notifyDataSetChanged();
                break;
            // Reached only with kind 10, from the SubscriptionBinding constructor. The emission is
            // treated as a string resource id, and its text is shown in a snackbar on the
            // binding's root view.
            default:
                {
                    ViewDataBinding binding = (SubscriptionBinding) target;
                    Integer resId = (Integer) obj;
                    View root = binding.getRoot();
                    String message = root.getContext().getString(resId.intValue());
                    AppUtils.showSnackbar(root, message);
                    break;
                }
        }
    }

    /**
     * Kind 2 expects the ObjectRef to hold a MaterialDialog or null.
     */
    public LiveDataObserver(Ref.ObjectRef dialog) {
        kind = 2;
        target = dialog;
    }

    public LiveDataObserver(MainActivity activity) {
        kind = 1;
        target = activity;
    }

    public LiveDataObserver(ProductDetailFragment fragment) {
        kind = 6;
        target = fragment;
    }

    public LiveDataObserver(ColorToolViewModel viewModel) {
        kind = 3;
        target = viewModel;
    }

    public LiveDataObserver(ProductEditorBaseBinding binding) {
        kind = 4;
        target = binding;
    }

    public LiveDataObserver(ProductEditorHeaderBinding binding) {
        kind = 8;
        target = binding;
    }

    public LiveDataObserver(ProductListScreenBinding binding) {
        kind = 5;
        target = binding;
    }

    public LiveDataObserver(SubscriptionBinding binding) {
        kind = 10;
        target = binding;
    }

    public LiveDataObserver(ProductCategoryHeaderAdapter productCategoryHeaderAdapter) {
        kind = 7;
        target = productCategoryHeaderAdapter;
    }
}
