/*
 * Receives values from androidx Observer subscriptions and applies each one to a held
 * FavoriteEditorListFragment, with the kind fixed at construction choosing the handler. Kind 0
 * shows or hides the bottom pane, kind 1 rebuilds the split layout for the current orientation,
 * kind 2 applies a new list UI state by comparing it with the state stored on the fragment and
 * then storing it, kind 3 turns product-info effects into navigation, and any other kind opens the
 * subscription screen. Each handler casts the value to the type its kind expects, so pairing a
 * kind with the wrong stream throws ClassCastException. Handlers that read fragment.binding need
 * it non-null, so they must only fire while the fragment's view exists.
 */
package app.favorites.editor;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.jvm.internal.Intrinsics;

import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.product.ui.Orientation;
import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment;

import app.actions.ActionListener;
import app.features.Destination;
import app.features.Feature;
import app.product.binding.ProductsContainerBinding;
import app.product.split.SplitLayoutParams;
import app.product.split.SplitTouchListener;
import app.support2.AppUtil;
import favorite.model.ProductActionRunnable;
import favorite.model.ScreenSize;
import favorite.state.FavoriteEditorEffect;
import favorite.state.FavoriteEditorEvent;
import favorite.state.FavoriteEditorListUiState;
import androidx.viewbinding.ViewBinding;
import kotlin.NoWhenBranchMatchedException;

import java.util.List;

public final class FavoriteObserver implements Observer {
    /**
     * 0 through 3 each have their own case; any other value falls to the subscription-navigation
     * default.
     */
    public final int kind;
    public final FavoriteEditorListFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind)
        {
        case 0: {
            FavoriteEditorListFragment fragment = this.fragment;
            Boolean open = (Boolean) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ViewGroup bottomLayout = ((ProductsContainerBinding) binding).bottomLayout;
            Intrinsics.checkNotNullExpressionValue(open, "open");
            // True gives View.VISIBLE (0) and false gives View.GONE (8); a null Boolean fails the
            // check on the line above.
            bottomLayout.setVisibility(open.booleanValue() ? 0 : 8);
            break;
        }
        case 1: {
            FavoriteEditorListFragment fragment = this.fragment;
            ScreenSize screenSize = (ScreenSize) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            // Starts as horizontal (0); only portrait switches it to vertical (1), so landscape
            // places the panes side by side.
            int orientation = 0;
            LinearLayoutCompat topLayout = ((ProductsContainerBinding) binding).topLayout;
            Orientation editorState = fragment.getOrientation();
            switch (editorState)
            {
            case PORTRAIT:
                orientation = 1;
                break;
            case LANDSCAPE:
                break;
            default:
                throw new NoWhenBranchMatchedException();
            }

            topLayout.setOrientation(orientation);
            ViewBinding bottomBinding = fragment.binding;
            Intrinsics.checkNotNull(bottomBinding);
            ViewGroup bottomLayout = ((ProductsContainerBinding) bottomBinding).bottomLayout;
            Orientation containerState = fragment.getOrientation();
            Resources resources = fragment.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "resources");
            // Bottom pane and divider params are recomputed from orientation and resources on
            // every screen-size change, keeping them in step with the top layout's direction.
            bottomLayout.setLayoutParams(
                    SplitLayoutParams.containerLayoutParams(containerState, resources));
            ViewBinding dividerBinding = fragment.binding;
            Intrinsics.checkNotNull(dividerBinding);
            View divider = ((ProductsContainerBinding) dividerBinding).divider;
            Orientation dividerState = fragment.getOrientation();
            Resources dividerResources = fragment.getResources();
            Intrinsics.checkNotNullExpressionValue(dividerResources, "resources");
            divider.setLayoutParams(
                    SplitLayoutParams
                            .innerSeparatorLayoutParams(dividerState, dividerResources));
            // A new SplitTouchListener replaces the old one on each emission; it takes the
            // orientation as a constructor argument, so it has to be rebuilt whenever the
            // orientation can change.
            ViewBinding touchBinding = fragment.binding;
            Intrinsics.checkNotNull(touchBinding);
            ((ProductsContainerBinding) touchBinding).bottomLayout.setOnTouchListener(
                    new SplitTouchListener(fragment.requireContext(), fragment.getOrientation(),
                                           fragment.getProductsEditorViewModel()));
            break;
        }
        case 2: {
            FavoriteEditorListFragment fragment = this.fragment;
            FavoriteEditorListUiState uiState = (FavoriteEditorListUiState) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(uiState, "uiState");
            // On the first emission the stored state is null, so the new list is submitted unless
            // it is also null, because areEqual treats two nulls as equal.
            FavoriteEditorListUiState previousState = fragment.uiState;
            List<FavoriteEditorListAdapter.Item> previousList = previousState != null ? previousState.getFavoriteList() : null;
            if (!Intrinsics.areEqual(previousList, uiState.getFavoriteList()))
            {
                fragment.getFavoritesAdapter().submitList(uiState.getFavoriteList());
            }

            FavoriteEditorListUiState lastState = fragment.uiState;
            ImageProduct previousProduct = null;
            if (lastState != null)
            {
                previousProduct = lastState.getSelectedProduct();
            }

            // Example: previous selection A and new selection B runs the block for B; previous A
            // and new null skips the product part but still sends the done event.
            if (!Intrinsics.areEqual(previousProduct, uiState.getSelectedProduct()))
            {
                ImageProduct selectedProduct = uiState.getSelectedProduct();
                String categoryName = uiState.getProductCategoryName();
                if (selectedProduct != null)
                {
                    fragment.getFavoriteViewModel().checkFeatureAndRun(Feature.Favorites.INSTANCE, -1,
                                                        Destination.FAVORITES,
                                                        new ProductActionRunnable(fragment,
                                                                                  selectedProduct, categoryName));
                    // Clears the search field's focus and hides the keyboard once a product is
                    // chosen.
                    ViewBinding binding = fragment.binding;
                    Intrinsics.checkNotNull(binding);
                    ((ProductsContainerBinding) binding).searchBarBinding.searchView.clearFocus();
                    AppUtil.hideKeyboard(fragment.requireView());
                }

                // Sent on every change of selection, including a change to no selection.
                fragment.getFavoriteViewModel()
                        .handleEvent(FavoriteEditorEvent.ClickedOnDoneButton.INSTANCE);
            }

            // The progress bar follows the loading flag on every emission, not only when the list
            // or selection changed.
            ViewBinding binding = fragment.binding;
            Intrinsics.checkNotNull(binding);
            ((ProductsContainerBinding) binding).searchBarBinding.progressBar
                    .setVisibility(uiState.getLoading() ? 0 : 8);
            // Must come last: both comparisons above read fragment.uiState as the previous state,
            // and storing earlier would make them always equal, so list updates and selections
            // would be skipped.
            fragment.uiState = uiState;
            break;
        }
        case 3: {
            FavoriteEditorListFragment fragment = this.fragment;
            FavoriteEditorEffect uiSideEffect = (FavoriteEditorEffect) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullExpressionValue(uiSideEffect, "uiSideEffect");
            // Effects that are not ProductInfoEffect are ignored; among these, back is ignored,
            // dismiss navigates up and screen opens product details.
            if (uiSideEffect instanceof FavoriteEditorEffect.ProductInfoEffect)
            {
                FavoriteEditorEffect.ProductInfoEffect effect = (FavoriteEditorEffect.ProductInfoEffect) uiSideEffect;
                if (effect instanceof FavoriteEditorEffect.ProductInfoEffect.ProductInfoBackEffect)
                {
                    return;
                }

                if (effect instanceof FavoriteEditorEffect.ProductInfoEffect.ProductInfoDismissEffect)
                {
                    NavHostFragment.findNavController(fragment).navigateUp();
                } else if (effect instanceof FavoriteEditorEffect.ProductInfoEffect.ProductInfoScreen)
                {
                    ActionListener navigation = fragment.navigation;
                    // navigation must be set before a screen effect arrives; null raises
                    // UninitializedPropertyAccessException.
                    if (navigation == null)
                    {
                        Intrinsics.throwUninitializedPropertyAccessException("navigation");
                        throw null;
                    } else
                    {
                        androidx.navigation.NavController navController = NavHostFragment.findNavController(fragment);
                        ImageProduct product = ((FavoriteEditorEffect.ProductInfoEffect.ProductInfoScreen) effect).getValue();
                        Intrinsics.checkNotNullParameter(product, "product");
                        navigation.navigate(navController, new ActionFavoriteEditorListFragmentToProductDetailNavGraph(product));
                    }
                }
            }
            break;
        }
        // Reached for any kind outside 0 to 3; it has the same navigation requirement as the
        // screen case.
        default: {
            FavoriteEditorListFragment fragment = this.fragment;
            PostActionAnalytics analytics = (PostActionAnalytics) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            ActionListener navigation = fragment.navigation;
            if (navigation != null)
            {
                androidx.navigation.NavController navController = NavHostFragment.findNavController(fragment);
                Intrinsics.checkNotNullExpressionValue(analytics, "postActionAnalytics");
                navigation.navigate(navController, new ActionFavoriteEditorToSubscription(analytics));
            } else
            {
                Intrinsics.throwUninitializedPropertyAccessException("navigation");
                throw null;
            }
        }
        }
    }

    /**
     * kind is stored without a range check.
     */
    public FavoriteObserver(FavoriteEditorListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
