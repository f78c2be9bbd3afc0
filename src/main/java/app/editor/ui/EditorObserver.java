/*
 * Reacts to LiveData emissions for the 2D editor screen, and the kind number fixed at construction
 * picks one of eighteen branches in onChanged. The emitted value's type depends on the branch:
 * Unit for plain events, PostActionAnalytics for the login and subscription routes, ImageProduct
 * for products, ActionCallback for saving and CoverProduct for cover changes. Most branches
 * navigate through the fragment's FragmentNavigation and NavController, call a delegate on the
 * editor view model, or finish the host activity. The default branch adds a product to the canvas.
 */
package app.editor.ui;

import android.app.Activity;
import android.content.Context;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Observer;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import com.talreza.android.R;
import com.talreza.android.base.analytics.data.model.objects.PostActionAnalytics;
import com.talreza.android.base.graphics.Float3;
import com.talreza.android.base.graphics.Transformation;
import com.talreza.android.base.model.CoverProduct;
import com.talreza.android.base.model.CoverProductCategory;
import com.talreza.android.base.model.ImageProduct;
import com.talreza.android.editor.api.model.EditorObjectTexture;
import com.talreza.android.editor.api.model.EditorState;
import com.talreza.android.editor.api.model.EditorStateKt;
import com.talreza.android.editor.api.model.ProductEditorObject;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;

import analytics2.AnalyticsHandler;
import androidx.navigation.fragment.NavHostFragment;
import app.postaction.ActionCallback;
import app.analytics.event.EditorEvent;
import app.analytics.event.NavigationEvent;
import app.features.Feature;
import editor.layers.ProductDetailNavAction;
import app.editor.util.EditorUtilsKt;
import dialog.FragmentNavigation;
import app.review.ReviewTrigger;
import app.support.AppUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.UUID;

public final class EditorObserver implements Observer {
    /**
     * Picks the onChanged branch; any value outside 0 to 16 falls to the default, which adds the
     * emitted product to the canvas.
     */
    public final int kind;
    public final Editor2DFragment fragment;

    public EditorObserver(Editor2DFragment fragment, int kind) {
        this.kind = kind;
        // The switch has only a default, so every kind stores the fragment the same way.
        switch (kind) {
            default:
                this.fragment = fragment;
                break;
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // If the emitted value has the wrong type for the chosen kind, the cast in that branch
        // throws ClassCastException.
        switch (kind) {
            case 3:
                Editor2DFragment fragment2 = (Editor2DFragment) fragment;
                PostActionAnalytics postAction = (PostActionAnalytics) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                FragmentNavigation navigation = fragment2.getNavigation();
                NavController findNavController = NavHostFragment.findNavController(fragment2);
                navigation.navigate(findNavController, new ActionToSubscriptionFragment(postAction));
                // resumeAfterShown gets 2 after the subscription route; the login route in kind 2
                // passes 1.
                fragment2.resumeAfterShown(2);
                break;
            case 1:
                Editor2DFragment fragment3 = (Editor2DFragment) fragment;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                // getActivity returns null once the fragment is detached, and finishing is then
                // skipped.
                Activity currentActivity = fragment3.getActivity();
                if (currentActivity != null) {
                    currentActivity.finish();
                    break;
                }
                break;
            case 0:
                Editor2DFragment fragment4 = (Editor2DFragment) fragment;
                Unit unit2 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                // Without changes the editor closes at once; with changes it asks to save first.
                if (!fragment4.getEditorViewModel().isDirty()) {
                    Activity currentActivity2 = fragment4.getActivity();
                    if (currentActivity2 != null) {
                        currentActivity2.finish();
                        break;
                    }
                } else {
                    // confirmQuit receives a FinishActivityAction to run, rather than this branch
                    // finishing the activity directly.
                    fragment4.getEditorViewModel().quitDelegate.confirmQuit(new FinishActivityAction(fragment4));
                    break;
                }
                break;
            case 2:
                Editor2DFragment fragment5 = (Editor2DFragment) fragment;
                PostActionAnalytics postAction2 = (PostActionAnalytics) obj;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                FragmentNavigation navigation2 = fragment5.getNavigation();
                NavController findNavController2 = NavHostFragment.findNavController(fragment5);
                // Follows the same pattern as kind 3 but routes to login, with false and the
                // emitted analytics object as arguments.
                navigation2.navigate(findNavController2, new ActionToLoginFragment(false, postAction2));
                fragment5.resumeAfterShown(1);
                break;
            case 4:
                Editor2DFragment fragment6 = (Editor2DFragment) fragment;
                Unit unit3 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment6, "this$0");
                // Opens the color tool with a direction that carries no arguments.
                fragment6.getNavigation().navigate(NavHostFragment.findNavController(fragment6), new ActionOnlyNavDirections(R.id.action_Editor2DFragment_to_ColorToolFragment));
                break;
            case 5:
                Editor2DFragment fragment7 = (Editor2DFragment) fragment;
                ImageProduct imageProduct = (ImageProduct) obj;
                Intrinsics.checkNotNullParameter(fragment7, "this$0");
                fragment7.getMetric().trackEvent(new NavigationEvent.NavigationSelected(NavigationEvent.Destination.DesignLayerListDestination.INSTANCE));
                FragmentNavigation navigation3 = fragment7.getNavigation();
                NavController findNavController3 = NavHostFragment.findNavController(fragment7);
                // A null emitted product throws NullPointerException here, before any navigation
                // to the product detail screen.
                Intrinsics.checkNotNullExpressionValue(imageProduct, "it");
                navigation3.navigate(findNavController3, new ProductDetailNavAction(imageProduct));
                break;
            case 6:
                Editor2DFragment fragment8 = (Editor2DFragment) fragment;
                Unit unit4 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment8, "this$0");
                fragment8.getEditorViewModel().supportDelegate.openConversation(fragment8.requireActivity());
                break;
            case 7:
                Editor2DFragment fragment9 = (Editor2DFragment) fragment;
                Unit unit5 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment9, "this$0");
                fragment9.getEditorViewModel().reviewDelegate.showReviewPrompt();
                break;
            case 8:
                Editor2DFragment fragment10 = (Editor2DFragment) fragment;
                Unit unit6 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment10, "this$0");
                // The review request gets a ReviewFlowLauncher bound to this fragment along with
                // its context.
                fragment10.getEditorViewModel().reviewDelegate.requestInAppReview(fragment10.requireContext(), new ReviewFlowLauncher(fragment10));
                break;
            case 9:
                Editor2DFragment fragment11 = (Editor2DFragment) fragment;
                Unit unit7 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment11, "this$0");
                // This does the same as kind 6: both open the support conversation from the host
                // activity.
                fragment11.getEditorViewModel().supportDelegate.openConversation(fragment11.requireActivity());
                break;
            case 10:
                Editor2DFragment fragment12 = (Editor2DFragment) fragment;
                ActionCallback actionCallback = (ActionCallback) obj;
                Intrinsics.checkNotNullParameter(fragment12, "this$0");
                EditorViewModel editorViewModel = fragment12.getEditorViewModel();
                Feature.SaveDesign saveDesign = Feature.SaveDesign.INSTANCE;
                // The design count is null until the LiveData has a value, and it then counts as
                // 0, so no count and a count of 0 are treated alike.
                Integer num = (Integer) fragment12.getEditorViewModel().designDelegate.getCount().getValue();
                // The emitted callback is wrapped in a kind-0 WrappedBlock, which only invokes it,
                // and handed over with the SaveDesign feature and that count.
                AppUtils.runIfFeatureAvailable(editorViewModel, saveDesign, (num == null ? Integer.valueOf(0) : num).intValue(), Editor2DFragment.SCREEN_TYPE, new WrappedBlock(actionCallback, 0));
                break;
            case 11:
                Editor2DFragment fragment13 = (Editor2DFragment) fragment;
                Unit unit8 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment13, "this$0");
                EditorState currentState = fragment13.getEditorViewModel().getCurrentState();
                // Back handling depends on the current state: a cover being drawn is deselected,
                // background, product or cutout drawing goes to the cutout delegate, and Idle,
                // ChoosingCover or Selected do nothing.
                if (currentState instanceof EditorState.Drawing.Cover) {
                    fragment13.getEditorViewModel().coverDelegate.deselect();
                    break;
                } else {
                    boolean z = true;
                    if ((currentState instanceof EditorState.Drawing.Background) || (currentState instanceof EditorState.Drawing.Product) || (currentState instanceof EditorState.Drawing.ProductCutout)) {
                        fragment13.getEditorViewModel().cutoutDelegate.onBackPressed();
                        break;
                    } else if (!(currentState instanceof EditorState.Idle)) {
                        if (!(currentState instanceof EditorState.ChoosingCover)) {
                            z = currentState instanceof EditorState.Selected;
                        }
                        if (!z) {
                            // Any state outside the listed ones throws
                            // NoWhenBranchMatchedException, so a new EditorState subtype must be
                            // added to one of these checks.
                            throw new NoWhenBranchMatchedException();
                        }
                    }
                }
                break;
            case 12:
                Editor2DFragment fragment14 = (Editor2DFragment) fragment;
                CoverProduct coverProduct = (CoverProduct) obj;
                Intrinsics.checkNotNullParameter(fragment14, "this$0");
                CoverProductCategory coverProductCategory = (CoverProductCategory) fragment14.getEditorViewModel().selectedCategoryStateFlow().getValue();
                // The state flow's selection is copied into the LiveData form of
                // selectedCategoryFlow, and this write happens even when the value is null.
                EditorUtilsKt.asMutableLiveData(fragment14.getEditorViewModel().selectedCategoryFlow()).setValue(coverProductCategory);
                if (coverProductCategory != null) {
                        // The load reads back the value just written, so it uses the same category
                        // as coverProductCategory.
                        fragment14.getEditorViewModel().loadCategorySelection(fragment14.getEditorViewModel().selectedCategoryFlow().getValue());
                    break;
                }
                break;
            case 13:
                Editor2DFragment fragment15 = (Editor2DFragment) fragment;
                PostActionAnalytics postAction3 = (PostActionAnalytics) obj;
                Intrinsics.checkNotNullParameter(fragment15, "this$0");
                FragmentNavigation navigation4 = fragment15.getNavigation();
                NavController findNavController4 = NavHostFragment.findNavController(fragment15);
                // Identical to kind 3: opens the subscription screen with the emitted analytics
                // object, then resumes with 2.
                navigation4.navigate(findNavController4, new ActionToSubscriptionFragment(postAction3));
                fragment15.resumeAfterShown(2);
                break;
            case 14:
                Editor2DFragment fragment16 = (Editor2DFragment) fragment;
                Unit unit9 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment16, "this$0");
                fragment16.getNavigation().navigate(NavHostFragment.findNavController(fragment16), new ActionOnlyNavDirections(R.id.action_Editor2DFragment_to_TooltipsFragment));
                break;
            case 15:
                Editor2DFragment fragment17 = (Editor2DFragment) fragment;
                Unit unit10 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment17, "this$0");
                // Clears the processing flag that kind 16 toggles.
                fragment17.getProductsViewModel().setProcessing(false);
                break;
            case 16:
                Editor2DFragment fragment18 = (Editor2DFragment) fragment;
                Unit unit11 = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment18, "this$0");
                // The processing flag is flipped, and only the change from off to on tracks the
                // product database event and runs the permission step; switching it off does
                // nothing more.
                boolean z2 = !fragment18.getProductsViewModel().isProcessing();
                fragment18.getProductsViewModel().setProcessing(z2);
                if (z2) {
                    fragment18.getMetric().trackEvent(new NavigationEvent.NavigationSelected(new NavigationEvent.Destination.ProductDatabaseDestination(NavigationEvent.Destination.DatabaseType.TWO_D, NavigationEvent.Destination.DatabaseSource.EDITOR)));
                    ActivityResultLauncher<String> activityResultLauncher = fragment18.permissionLauncher;
                    ReleaseEditorAction releaseEditorAction = new ReleaseEditorAction(fragment18);
                    Intrinsics.checkNotNullParameter(activityResultLauncher, "requestPermissionLauncher");
                    Context context = fragment18.getContext();
                    // Without a context neither the action nor the permission request runs
                    if (context != null) {
                        // checkSelfPermission returns PERMISSION_GRANTED, which is 0, when coarse
                        // location is granted; otherwise the launcher requests it and
                        // ReleaseEditorAction is not run here.
                        if (ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") != 0) {
                            activityResultLauncher.launch("android.permission.ACCESS_COARSE_LOCATION", null);
                            break;
                        } else {
                            releaseEditorAction.invoke();
                            break;
                        }
                    }
                }
                break;
            default:
                Editor2DFragment fragment19 = (Editor2DFragment) fragment;
                ImageProduct product = (ImageProduct) obj;
                Intrinsics.checkNotNullParameter(fragment19, "this$0");
                EditorViewModel editorViewModel2 = fragment19.getEditorViewModel();
                Intrinsics.checkNotNullExpressionValue(product, "product");
                EditorState currentState2 = editorViewModel2.getCurrentState();
                AnalyticsHandler metric = editorViewModel2.metric;
                // A product is added only in Idle or Selected; any other state is reported to
                // analytics and nothing is added.
                if (currentState2 instanceof EditorState.Idle || currentState2 instanceof EditorState.Selected) {
                    // Add the product as a new foreground object at the current scale
                    editorViewModel2.caretaker.saveSnapshot();
                    // Each added object gets a fresh random UUID, so adding the same product twice
                    // gives two separate objects.
                    UUID randomUUID = UUID.randomUUID();
                    Intrinsics.checkNotNullExpressionValue(randomUUID, "randomUUID()");
                    EditorObjectTexture.ProductTexture texture = new EditorObjectTexture.ProductTexture(product);
                    Float3 origin = new Float3(0.0f, 0.0f, 0.0f);
                    Transformation.Companion companion = Transformation.Companion;
                    float nextZ = editorViewModel2.getNextZ();
                    Intrinsics.checkNotNullParameter(companion, "<this>");
                    // Every component is -1 except the z of the first vector, which takes the view
                    // model's next z.
                    Transformation transformation = new Transformation(new Float3(-1.0f, -1.0f, nextZ), new Float3(-1.0f, -1.0f, -1.0f), new Float3(-1.0f, -1.0f, -1.0f));
                    ProductEditorObject product2 = new ProductEditorObject(randomUUID, texture, origin, transformation, null);
                    editorViewModel2.addForegroundObject(product2);
                    // The new object is selected right after it is added, and the analytics event
                    // then records it under its category name with the 2D dimension.
                    editorViewModel2.selectObject(product2);
                    editorViewModel2.metric.trackEvent(new EditorEvent.EditorChanged(app.support.EditorUtilsKt.toAnalyticsObject(product2, AppUtils.getCategoryName(editorViewModel2.categoryService, product2)), EditorEvent.EditorDimension.TWO_D, false));
                } else {
                    EditorStateKt.reportUnexpectedState(currentState2, metric);
                }
                // PRODUCT_ADDED is raised for every emission in this branch, including one that
                // was rejected because of the state.
                fragment19.getEditorViewModel().onTrigger(ReviewTrigger.PRODUCT_ADDED);
                break;
        }
    }
}
