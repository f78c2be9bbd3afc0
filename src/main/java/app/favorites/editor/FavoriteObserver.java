package app.favorites.editor;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.y_2;

import br.Intrinsics;

import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.ui.BaseBindingFragment;
import com.talreza.android.product.ui.Orientation;
import com.talreza.android.product.ui.favorite.FavoriteEditorListFragment;

import app.actions.Navigator;
import app.features.Destination;
import app.features.Feature;
import app.product.binding.ProductsContainerBinding;
import app.product.split.SplitLayoutParams;
import app.product.split.SplitTouchListener;
import app.support2.AppUtil;
import dialog.FragmentNavigation;
import favorite.model.ProductActionHandler;
import favorite.model.ProductActionRunnable;
import favorite.model.ScreenSize;
import favorite.state.FavoriteEditorEffect;
import favorite.state.FavoriteEditorEvent;
import favorite.state.FavoriteEditorListUiState;
import i2.BindingHolder;
import pq.NoWhenBranchException;

import java.util.List;

/**
 * One observer for five streams of the favorite editor fragment, chosen by kind: 0 bottom panel
 * open state, 1 screen size, 2 list UI state, 3 side effects, and any other value post-action
 * analytics. Each branch casts the value to its own type, so a value of the wrong type for the
 * kind throws ClassCastException.
 */
public final class FavoriteObserver implements Observer {
    public final int kind;
    public final FavoriteEditorListFragment fragment;

    @Override
    public final void onChanged(Object value) {
        switch (this.kind)
        {
        case 0: {
            BaseBindingFragment fragment = this.fragment;
            Boolean open = (Boolean) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.e(fragment, "this$0");
            BindingHolder binding = fragment.binding;
            Intrinsics.c(binding);
            ViewGroup bottomLayout = ((ProductsContainerBinding) binding).bottomLayout;
            Intrinsics.d(open, "open");
            // 0 is View.VISIBLE and 8 is View.GONE, so a closed panel also gives up its layout
            // space.
            bottomLayout.setVisibility(open.booleanValue() ? 0 : 8);
            break;
        }
        case 1: {
            FavoriteEditorListFragment fragment = this.fragment;
            ScreenSize screenSize = (ScreenSize) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.e(fragment, "this$0");
            BindingHolder binding = fragment.binding;
            Intrinsics.c(binding);
            // Default 0 is the horizontal LinearLayout orientation and is kept for landscape;
            // portrait switches to vertical (1).
            int orientation = 0;
            LinearLayoutCompat topLayout = ((ProductsContainerBinding) binding).topLayout;
            Orientation editorState = fragment.getEditorState();
            switch (editorState)
            {
            case PORTRAIT:
                orientation = 1;
                break;
            case LANDSCAPE:
                break;
            default:
                // An Orientation value without a branch here throws instead of being laid out.
                throw new NoWhenBranchException();
            }

            topLayout.setOrientation(orientation);
            BindingHolder bottomBinding = fragment.binding;
            Intrinsics.c(bottomBinding);
            ViewGroup bottomLayout = ((ProductsContainerBinding) bottomBinding).bottomLayout;
            Orientation containerState = fragment.getEditorState();
            Resources resources = fragment.C();
            Intrinsics.d(resources, "resources");
            // Container and divider params are recomputed from the current orientation on every
            // screen-size change, so sizes follow rotation.
            bottomLayout.setLayoutParams(
                    SplitLayoutParams.containerLayoutParams(containerState, resources));
            BindingHolder dividerBinding = fragment.binding;
            Intrinsics.c(dividerBinding);
            View divider = ((ProductsContainerBinding) dividerBinding).divider;
            Orientation dividerState = fragment.getEditorState();
            Resources dividerResources = fragment.C();
            Intrinsics.d(dividerResources, "resources");
            divider.setLayoutParams(
                    SplitLayoutParams
                            .innerSeparatorLayoutParams(dividerState, dividerResources));
            BindingHolder touchBinding = fragment.binding;
            // A new touch listener is set each time so it holds the current orientation, not the
            // one from the first layout.
            Intrinsics.c(touchBinding);
            ((ProductsContainerBinding) touchBinding).bottomLayout.setOnTouchListener(
                    new SplitTouchListener(fragment.n0(), fragment.getEditorState(),
                                           fragment.getProductsEditorViewModel()));
            break;
        }
        case 2: {
            FavoriteEditorListFragment fragment = this.fragment;
            FavoriteEditorListUiState uiState = (FavoriteEditorListUiState) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.e(fragment, "this$0");
            Intrinsics.d(uiState, "uiState");
            // metric holds the last applied state and is null before the first emission, so the
            // first non-null list or product counts as changed.
            FavoriteEditorListUiState previousState = fragment.metric;
            List<FavoriteEditorListAdapter.Item> previousList = previousState != null ? previousState.favoriteList : null;
            if (!Intrinsics.a(previousList, uiState.favoriteList))
            {
                // The adapter is only handed a list that differs from the one last applied.
                y_2 favoriteAdapter = fragment.favoriteAdapter;
                List<FavoriteEditorListAdapter.Item> favoriteList = uiState.favoriteList;
                favoriteAdapter.d.b(favoriteList);
            }

            FavoriteEditorListUiState lastState = fragment.metric;
            ImageProduct previousProduct = null;
            if (lastState != null)
            {
                previousProduct = lastState.selectedProduct;
            }

            // Selection handling runs only when the product changes, so re-emitting the same state
            // does not repeat the action or the done event.
            if (!Intrinsics.a(previousProduct, uiState.selectedProduct))
            {
                ImageProduct selectedProduct = uiState.selectedProduct;
                String categoryName = uiState.productCategoryName;
                if (selectedProduct != null)
                {
                    // With a product selected, its action runs under the Favorites feature check,
                    // then the search field loses focus and the keyboard is hidden.
                    ProductActionHandler.ProductActionDefaults
                            .checkFeatureAndRunDefaults(fragment.getFavoriteViewModel(),
                                                        Feature.Favorites.instance, 0,
                                                        Destination.FAVORITES,
                                                        new ProductActionRunnable(fragment,
                                                                                  selectedProduct, categoryName),
                                                        2, null);
                    BindingHolder binding = fragment.binding;
                    Intrinsics.c(binding);
                    ((ProductsContainerBinding) binding).nestedBinding.searchView.clearFocus();
                    AppUtil.hideKeyboard(fragment.o0());
                }

                // Sent on every selection change, including a change to no product.
                fragment.getFavoriteViewModel()
                        .sendEvent(FavoriteEditorEvent.ClickedOnDoneButton.INSTANCE);
            }

            BindingHolder binding = fragment.binding;
            Intrinsics.c(binding);
            ((ProductsContainerBinding) binding).nestedBinding.loadingView
                    .setVisibility(uiState.loading ? 0 : 8);
            // Stored last, so the comparisons above always see the previous state.
            fragment.metric = uiState;
            break;
        }
        case 3: {
            FavoriteEditorListFragment fragment = this.fragment;
            FavoriteEditorEffect uiSideEffect = (FavoriteEditorEffect) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.e(fragment, "this$0");
            Intrinsics.d(uiSideEffect, "uiSideEffect");
            // Effects other than ProductInfoEffect are ignored; the back effect returns early
            // without navigating.
            if (uiSideEffect instanceof FavoriteEditorEffect.ProductInfoEffect)
            {
                FavoriteEditorEffect.ProductInfoEffect effect = (FavoriteEditorEffect.ProductInfoEffect) uiSideEffect;
                if (effect instanceof FavoriteEditorEffect.ProductInfoEffect.ProductInfoBackEffect)
                {
                    return;
                }

                if (effect instanceof FavoriteEditorEffect.ProductInfoEffect.ProductInfoDismissEffect)
                {
                    FragmentNavigation.a(fragment).q();
                } else if (effect instanceof FavoriteEditorEffect.ProductInfoEffect.ProductInfoScreen)
                {
                    Navigator navigation = fragment.navigation;
                    // A null navigation field ends in an exception rather than skipping
                    // navigation.
                    if (navigation == null)
                    {
                        Intrinsics.o("navigation");
                        throw null;
                    } else
                    {
                        p1.l_2 navController = FragmentNavigation.a(fragment);
                        ImageProduct product = ((FavoriteEditorEffect.ProductInfoEffect.ProductInfoScreen) effect).value;
                        Intrinsics.e(product, "product");
                        navigation.navigate(navController, new ProductInfoDirections(product));
                    }
                }
            }
            break;
        }
        // Every kind other than 0 to 3 lands here and navigates to the post-action screen.
        default: {
            FavoriteEditorListFragment fragment = this.fragment;
            PostActionAnalytics analytics = (PostActionAnalytics) value;
            int noFlags = FavoriteEditorListFragment.NO_FLAGS;
            Intrinsics.e(fragment, "this$0");
            Navigator navigation = fragment.navigation;
            if (navigation != null)
            {
                p1.l_2 navController = FragmentNavigation.a(fragment);
                Intrinsics.d(analytics, "postActionAnalytics");
                navigation.navigate(navController, new PostActionDirections(analytics));
            } else
            {
                Intrinsics.o("navigation");
                throw null;
            }
        }
        }
    }

    public FavoriteObserver(FavoriteEditorListFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
