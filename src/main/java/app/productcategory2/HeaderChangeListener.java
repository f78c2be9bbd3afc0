/*
 * A single observer class serves several LiveData streams of a product category header fragment,
 * and the int given at construction fixes which branch onChanged runs. Depending on that branch it
 * navigates up, reloads the category named in the fragment's navigation arguments, or builds a
 * navigation action from the emitted value. The fragment's ActionListener then runs that action
 * against the fragment's NavController. One branch hands a product to the billing delegate
 * together with an editor task, then clears search focus. The default branch only hides the
 * keyboard. Each instance must be attached to a stream whose value type matches its branch's cast,
 * or onChanged throws ClassCastException.
 */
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
    /**
     * Fixed for the life of the observer: 0 to 7 select the named cases, and any other value falls
     * through to default.
     */
    public final int action;
    public HeaderChangeListener(ProductCategoryHeaderFragment productCategoryHeaderFragment, int i) {
        this.action = i;
        this.fragment = productCategoryHeaderFragment;
    }
    // The action index selects which of the fragment's observed streams this instance handles.
    @Override
    public final void onChanged(Object obj) {
        kotlin.Unit unit;
        switch (this.action) {
            case 0:
                // Case 0 uses the Unit value only as a signal. The cast still fails if the stream
                // emits any other type.
                unit = (kotlin.Unit) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Pops the fragment's back stack through its own NavController rather than the
                // activity's.
                androidx.navigation.fragment.NavHostFragment.findNavController(fragment).navigateUp();
                return;
            case 1:
                unit = (kotlin.Unit) obj;
                ProductCategoryHeaderFragment fragment = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The category comes from the navigation arguments, not from the emitted value, so
                // every signal reloads the same category.
                fragment.getProductCategoryHeaderViewModel().loadCategory(fragment.getNavArgs().getCategory());
                return;
            case 2:
                ImageProductCategory imageProductCategory = (ImageProductCategory) obj;
                ProductCategoryHeaderFragment fragment2 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Throws NullPointerException if the stream emits null, before any action is
                // built.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageProductCategory, "category");
                // Case 2 sends the category to the product category screen. Case 3 receives the
                // same payload type but opens another header fragment, so the two streams must not
                // be swapped.
                ActionProductCategoryHeaderFragmentToProductCategoryFragment actionToProductCategoryFragment = new ActionProductCategoryHeaderFragmentToProductCategoryFragment(imageProductCategory);
                fragment2.getNavigation().onAction(androidx.navigation.fragment.NavHostFragment.findNavController(fragment2), actionToProductCategoryFragment);
                return;
            case 3:
                ImageProductCategory imageProductCategory2 = (ImageProductCategory) obj;
                ProductCategoryHeaderFragment fragment3 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment3, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageProductCategory2, "category");
                ActionProductCategoryHeaderFragmentToProductCategoryHeaderFragment actionToProductCategoryHeaderFragment = new ActionProductCategoryHeaderFragmentToProductCategoryHeaderFragment(imageProductCategory2);
                fragment3.getNavigation().onAction(androidx.navigation.fragment.NavHostFragment.findNavController(fragment3), actionToProductCategoryHeaderFragment);
                return;
            case 4:
                ProductCategoryHeaderFragment fragment4 = this.fragment;
                ImageProduct imageProduct = (ImageProduct) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment4, "this$0");
                ProductViewModel productViewModel = fragment4.getProductViewModel();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageProduct, "product");
                // The task captures both the fragment and the product. The billing delegate's
                // runIfPaidProduct receives the product and this task.
                EditorTask editorTask = new EditorTask(fragment4, imageProduct);
                // Fails with NullPointerException before the billing call if the fragment has no
                // product view model.
                Objects.requireNonNull(productViewModel);
                productViewModel.getBillingDelegate().runIfPaidProduct(imageProduct, editorTask);
                ProductEditorHeaderBinding productEditorHeaderBinding = fragment4.binding;
                // Focus is cleared and the keyboard hidden only after the task is handed off, and
                // only while the view binding exists.
                if (productEditorHeaderBinding != null) {
                    productEditorHeaderBinding.searchLayout.searchView.clearFocus();
                    AppUtil.INSTANCE.hideKeyboard(fragment4.requireView());
                    return;
                }
                // A missing binding means the view was never inflated. The intrinsic always
                // throws, so the next throw is never reached.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 5:
                ImageProduct imageProduct2 = (ImageProduct) obj;
                ProductCategoryHeaderFragment fragment5 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment5, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageProduct2, "product");
                ActionProductCategoryHeaderFragmentToProductDetailFragment actionToProductDetailFragment = new ActionProductCategoryHeaderFragmentToProductDetailFragment(imageProduct2);
                fragment5.getNavigation().onAction(androidx.navigation.fragment.NavHostFragment.findNavController(fragment5), actionToProductDetailFragment);
                return;
            case 6:
                ProductCategoryHeaderFragment fragment6 = this.fragment;
                // Unlike case 7, this value is not null-checked before going into the
                // authentication action. The false flag is passed as the action's first argument.
                PostActionAnalytics postActionAnalytics = (PostActionAnalytics) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment6, "this$0");
                fragment6.getNavigation().onAction(androidx.navigation.fragment.NavHostFragment.findNavController(fragment6), new ActionProductCategoryHeaderFragmentToAuthenticationFragment(false, postActionAnalytics));
                return;
            case 7:
                ProductCategoryHeaderFragment fragment7 = this.fragment;
                PostActionAnalytics postActionAnalytics2 = (PostActionAnalytics) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment7, "this$0");
                ActionListener navigation = fragment7.getNavigation();
                androidx.navigation.NavController navController = androidx.navigation.fragment.NavHostFragment.findNavController(fragment7);
                // Throws NullPointerException on a null value, so the subscription action is never
                // built without analytics.
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(postActionAnalytics2, "postActionAnalytics");
                navigation.onAction(navController, new ActionProductCategoryHeaderFragmentToSubscriptionFragment(postActionAnalytics2));
                return;
            default:
                // The default branch expects a Unit signal and needs the fragment's view, because
                // requireView throws once the view is gone.
                unit = (kotlin.Unit) obj;
                Fragment fragment8 = this.fragment;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment8, "this$0");
                AppUtil.INSTANCE.hideKeyboard(fragment8.requireView());
                return;
        }
    }
}
