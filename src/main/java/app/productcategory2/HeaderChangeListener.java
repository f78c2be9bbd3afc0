package app.productcategory2;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.base.model.ImageProductCategory;
import com.talreza.android.product.ui.header.ProductCategoryHeaderFragment;
import com.talreza.android.product.ui.navigation.ProductViewModel;

import java.util.Objects;

import app.actions.ActionListener;
import app.product.binding.ProductEditorHeaderBinding;
import app.editor2.EditorTask;
import app.support2.AppUtil;

public final class HeaderChangeListener implements Observer {
    public final ProductCategoryHeaderFragment fragment;
    public final int action;
    /**
     * i selects the case in onChanged. Any value outside 0 to 7 falls to the default case, which
     * only hides the keyboard.
     */
    public HeaderChangeListener(ProductCategoryHeaderFragment productCategoryHeaderFragment, int i) {
        this.action = i;
        this.fragment = productCategoryHeaderFragment;
    }
    // The action index selects which of the fragment's observed streams this instance handles.
    @Override
    public final void onChanged(Object obj) {
        pq.v_2 unit;
        switch (this.action) {
            case 0:
                // Each case casts the payload to its stream's type, and a mismatch throws
                // ClassCastException. Cases 0, 1 and default never read the payload.
                unit = (pq.v_2) obj;
                int i = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment, "this$0");
                g.c_2.a(fragment).q();
                return;
            case 1:
                unit = (pq.v_2) obj;
                ProductCategoryHeaderFragment fragment = this.fragment;
                int i2 = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment, "this$0");
                // Reselects the category held in the navigation arguments, not one from the
                // payload.
                fragment.getProductCategoryHeaderViewModel().selectCategory(fragment.getNavArgs().category);
                return;
            case 2:
                ImageProductCategory imageProductCategory = (ImageProductCategory) obj;
                ProductCategoryHeaderFragment fragment2 = this.fragment;
                int i3 = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment2, "this$0");
                br.l_2.d(imageProductCategory, "category");
                ActionToProductCategoryFragment actionToProductCategoryFragment = new ActionToProductCategoryFragment(imageProductCategory);
                fragment2.getNavigation().onAction(g.c_2.a(fragment2), actionToProductCategoryFragment);
                return;
            case 3:
                ImageProductCategory imageProductCategory2 = (ImageProductCategory) obj;
                ProductCategoryHeaderFragment fragment3 = this.fragment;
                int i4 = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment3, "this$0");
                br.l_2.d(imageProductCategory2, "category");
                ActionToProductCategoryHeaderFragment actionToProductCategoryHeaderFragment = new ActionToProductCategoryHeaderFragment(imageProductCategory2);
                fragment3.getNavigation().onAction(g.c_2.a(fragment3), actionToProductCategoryHeaderFragment);
                return;
            case 4:
                ProductCategoryHeaderFragment fragment4 = this.fragment;
                ImageProduct imageProduct = (ImageProduct) obj;
                int i5 = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment4, "this$0");
                ProductViewModel productViewModel = fragment4.getProductViewModel();
                br.l_2.d(imageProduct, "product");
                EditorTask editorTask = new EditorTask(fragment4, imageProduct);
                // Throws NullPointerException before the billing delegate field is read.
                Objects.requireNonNull(productViewModel);
                // The editor task is not run here. runIfPaidProduct receives it and decides.
                productViewModel.billingDelegate.runIfPaidProduct(imageProduct, editorTask);
                ProductEditorHeaderBinding productEditorHeaderBinding = fragment4.binding;
                // Focus is cleared and the keyboard hidden only when the binding exists. Otherwise
                // the method ends by throwing, since throw null raises NullPointerException.
                if (productEditorHeaderBinding != null) {
                    productEditorHeaderBinding.productSearchGrid.searchInput.clearFocus();
                    AppUtil.hideKeyboard(fragment4.o0());
                    return;
                }
                br.l_2.o("binding");
                throw null;
            case 5:
                ImageProduct imageProduct2 = (ImageProduct) obj;
                ProductCategoryHeaderFragment fragment5 = this.fragment;
                int i6 = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment5, "this$0");
                br.l_2.d(imageProduct2, "product");
                ActionToProductDetailFragment actionToProductDetailFragment = new ActionToProductDetailFragment(imageProduct2);
                fragment5.getNavigation().onAction(g.c_2.a(fragment5), actionToProductDetailFragment);
                return;
            case 6:
                ProductCategoryHeaderFragment fragment6 = this.fragment;
                PostActionAnalytics postActionAnalytics = (PostActionAnalytics) obj;
                int i7 = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment6, "this$0");
                // Unlike case 7, the analytics payload goes through unchecked, so a null here
                // reaches the action.
                fragment6.getNavigation().onAction(g.c_2.a(fragment6), new ActionToAuthenticationFragment(false, postActionAnalytics));
                return;
            case 7:
                ProductCategoryHeaderFragment fragment7 = this.fragment;
                PostActionAnalytics postActionAnalytics2 = (PostActionAnalytics) obj;
                int i8 = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment7, "this$0");
                ActionListener navigation = fragment7.getNavigation();
                p1.l_2 navController = g.c_2.a(fragment7);
                // The payload is checked before the subscription action is built.
                br.l_2.d(postActionAnalytics2, "postActionAnalytics");
                navigation.onAction(navController, new ActionToSubscriptionFragment(postActionAnalytics2));
                return;
            default:
                unit = (pq.v_2) obj;
                Fragment fragment8 = this.fragment;
                int i9 = ProductCategoryHeaderFragment.DEFAULT_INDEX;
                br.l_2.e(fragment8, "this$0");
                // Reached for any action index not handled above.
                AppUtil.hideKeyboard(fragment8.o0());
                return;
        }
    }
}
