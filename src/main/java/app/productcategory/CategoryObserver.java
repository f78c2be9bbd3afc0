/*
 * Observes emissions for the product category fragment and runs one reaction per mode. The
 * reactions are: navigate up, lay out the split editor for the current orientation, reload the
 * category's products, clear a visible search, hide the keyboard, open a product's detail, pass a
 * product to runIfPaidProduct, or open the subscription screen. Modes that use fragment.binding or
 * fragment.navigation throw UninitializedPropertyAccessException if an emission arrives while
 * those are null.
 */
package app.productcategory;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.Orientation;
import com.talreza.android.product.ui.category.ProductCategoryFragment;
import com.talreza.android.product.ui.navigation.ProductViewModel;

import app.actions.ActionListener;

import app.product.binding.ProductEditorBaseBinding;

import app.editor.ui.DeferredAction;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;


import favorite.model.ScreenSize;

import app.product.split.SplitLayoutParams;
import app.product.split.SplitTouchListener;

import app.support2.AppUtil;
import productcategory.ActionProductCategoryFragmentToProductDetailFragment;
import productcategory.ActionProductCategoryFragmentToSubscriptionFragment;

import java.util.Objects;

public final class CategoryObserver implements Observer {

    // Selects which of the observer bodies runs
    public final int mode;

    /**
     * Fragment that supplies the binding, view models, navigation listener and arguments used by
     * the modes.
     */
    public final ProductCategoryFragment fragment;

    public CategoryObserver(ProductCategoryFragment productCategoryFragment, int mode) {
        this.mode = mode;
        // The switch has only a default branch, so every mode value stores the fragment.
        switch (mode) {
            default:
                this.fragment = productCategoryFragment;
                return;
        }
    }


    @Override
    public final void onChanged(Object obj) {
        // Orientation value used by mode 1; it stays 0 unless the orientation is PORTRAIT.
        int i = 0;
        switch (this.mode) {
            case 0: {
                ProductCategoryFragment fragment = this.fragment;
                Unit unit = (Unit) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavController navController = NavHostFragment.findNavController(fragment);
                // The Unit emission carries no data and only triggers navigating up from the
                // current destination.
                navController.navigateUp();
                return;
            }
            case 1: {
                ProductCategoryFragment fragment = this.fragment;
                ScreenSize screenSize = (ScreenSize) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProductEditorBaseBinding productEditorBaseBinding = fragment.binding;
                if (productEditorBaseBinding == null) {
                    // This call always throws, so the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                LinearLayoutCompat linearLayoutCompat = productEditorBaseBinding.layoutContainer;
                Orientation orientation = fragment.getItems();
                // PORTRAIT gives 1 (LinearLayout VERTICAL, panels stacked) and LANDSCAPE keeps 0
                // (HORIZONTAL, side by side). Any other value throws NoWhenBranchMatchedException.
                switch (orientation) {
                    case PORTRAIT:
                        i = 1;
                        break;
                    case LANDSCAPE:
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
                linearLayoutCompat.setOrientation(i);
                // The panel container and the separator get layout params computed from the same
                // orientation and resources as the container's direction.
                ViewGroup separatorContainer = productEditorBaseBinding.panelContainer;
                Orientation containerOrientation = fragment.getItems();
                Resources res = fragment.getResources();
                Intrinsics.checkNotNullExpressionValue(res, "resources");
                separatorContainer.setLayoutParams(SplitLayoutParams.containerLayoutParams(containerOrientation, res));
                View separator = productEditorBaseBinding.separator;
                Orientation separatorOrientation = fragment.getItems();
                Resources res2 = fragment.getResources();
                Intrinsics.checkNotNullExpressionValue(res2, "resources");
                separator.setLayoutParams(SplitLayoutParams.innerSeparatorLayoutParams(separatorOrientation, res2));
                // Each emission installs a new SplitTouchListener with the current orientation and
                // the editor view model, replacing the previous listener.
                productEditorBaseBinding.panelContainer.setOnTouchListener(new SplitTouchListener(fragment.requireContext(), fragment.getItems(), fragment.getProductsEditorViewModel()));
                return;
            }
            case 2: {
                ProductCategoryFragment fragment = this.fragment;
                Unit unit = (Unit) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Reloads using the category from the fragment's arguments and ignores the Unit
                // payload.
                fragment.getCategoryViewModel().loadProducts(fragment.getArgs().getCategory());
                return;
            }
            case 3: {
                ProductCategoryFragment fragment = this.fragment;
                Unit unit = (Unit) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProductEditorBaseBinding productEditorBaseBinding = fragment.binding;
                if (productEditorBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                View productSearchGrid = productEditorBaseBinding.productSearchGridInclude.productSearchGrid;
                Intrinsics.checkNotNullExpressionValue(productSearchGrid, "binding.productSearchGridInclude.productSearchGrid");
                // 0 is View.VISIBLE, so the search is cleared only while the search grid is
                // visible; otherwise this emission does nothing.
                if (productSearchGrid.getVisibility() == 0) {
                    fragment.getSearchViewModel().clearSearch();
                }
                return;
            }
            case 4: {
                Fragment fragment = this.fragment;
                Unit unit = (Unit) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                // requireView throws IllegalStateException if the fragment has no view when this
                // runs.
                AppUtil.INSTANCE.hideKeyboard(fragment.requireView());
                return;
            }
            case 5: {
                ProductCategoryFragment fragment = this.fragment;
                ImageProduct product = (ImageProduct) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(product, "product");
                // The detail action carries the emitted product and is handed, with this
                // fragment's NavController, to the fragment's ActionListener.
                ActionProductCategoryFragmentToProductDetailFragment actionToProductDetail = new ActionProductCategoryFragmentToProductDetailFragment(product);
                ActionListener actionListener = fragment.navigation;
                if (actionListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigation");
                    throw null;
                }
                actionListener.onAction(NavHostFragment.findNavController(fragment), actionToProductDetail);
                return;
            }
            case 6: {
                ProductCategoryFragment fragment = this.fragment;
                ImageProduct product = (ImageProduct) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                ProductViewModel model = fragment.getProductViewModel();
                Intrinsics.checkNotNullExpressionValue(product, "product");
                DeferredAction deferredAction = new DeferredAction(fragment, product);
                // Throws a NullPointerException before runIfPaidProduct is called if the view
                // model getter returned null.
                Objects.requireNonNull(model);
                model.runIfPaidProduct(product, deferredAction);
                ProductEditorBaseBinding productEditorBaseBinding = fragment.binding;
                if (productEditorBaseBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // After runIfPaidProduct returns, the search view loses focus and the keyboard is
                // hidden, whatever the product.
                productEditorBaseBinding.searchLayout.searchView.clearFocus();
                AppUtil.INSTANCE.hideKeyboard(fragment.requireView());
                return;
            }
            // Any mode outside 0 to 6 lands here and opens the subscription screen with the
            // emitted analytics.
            default: {
                ProductCategoryFragment fragment = this.fragment;
                PostActionAnalytics postActionAnalytics = (PostActionAnalytics) obj;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                ActionListener actionListener = fragment.navigation;
                if (actionListener == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigation");
                    throw null;
                }
                NavController navController = NavHostFragment.findNavController(fragment);
                Intrinsics.checkNotNullExpressionValue(postActionAnalytics, "postActionAnalytics");
                actionListener.onAction(navController, new ActionProductCategoryFragmentToSubscriptionFragment(postActionAnalytics));
                return;
            }
        }
    }
}
