/*
 * Observes editor LiveData that drives sharing and the product database side panel of the 2D
 * editor screen, and the kind number picks the branch. Kind 0 runs sharing behind a feature check.
 * Kind 1 resizes the panel by a drag offset within the thumbnail size limits. Any other kind opens
 * or closes the panel and brings its padding, the keyboard and the toolbar icon's rotation into
 * line. The fragment and its view binding are both held, so every branch acts on the same view
 * tree.
 */
package app.editor.ui;

import android.content.res.Resources;
import android.view.ViewPropertyAnimator;

import androidx.lifecycle.Observer;
import androidx.slidingpanelayout.widget.SlidingPaneLayout;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;
import com.talreza.android.product.ui.Orientation;
import com.talreza.android.product.ui.ProductsEditorViewModel;

import editor.binding.EditorBinding;
import ui.display.ScreenUtils;
import app.features.Feature;
import favorite.model.ScreenSize;
import app.support.AppUtils;
import app.support2.AppUtil;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class PanelObserver implements Observer {
    public final Editor2DFragment fragment;
    public final int kind;
    public final EditorBinding binding;

    public PanelObserver(Editor2DFragment fragment, EditorBinding editorBinding, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.binding = editorBinding;
    }

    /**
     * This two-argument form sets kind 2, so it always takes the default branch, which reacts to
     * the panel's open flag.
     */
    public PanelObserver(EditorBinding editorBinding, Editor2DFragment fragment) {
        kind = 2;
        this.binding = editorBinding;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                Editor2DFragment fragment2 = (Editor2DFragment) fragment;
                EditorBinding editorBinding = binding;
                Unit unit = (Unit) obj;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Intrinsics.checkNotNullParameter(editorBinding, "$binding");
                // Share runs through runIfFeatureAvailableWithDefaults with a ConfirmationMessage
                // built from the fragment and the binding.
                AppUtils.runIfFeatureAvailableWithDefaults(fragment2.getEditorViewModel(), Feature.Share.INSTANCE, 0, Editor2DFragment.SCREEN_TYPE, new ConfirmationMessage(fragment2, editorBinding), 2);
                break;
            case 1:
                Editor2DFragment fragment3 = (Editor2DFragment) fragment;
                EditorBinding editorBinding2 = binding;
                Float f = (Float) obj;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Intrinsics.checkNotNullParameter(editorBinding2, "$binding");
                ScreenSize value = fragment3.getProductsViewModel().getThumbnailSizes().getValue();
                // If no thumbnail size limits are available yet, the drag offset is ignored and
                // nothing is resized.
                if (value != null) {
                    float width = (float) editorBinding2.productDatabaseContainer.getWidth();
                    Intrinsics.checkNotNullExpressionValue(f, "offset");
                    // The new width is the container's current width plus the offset, truncated to
                    // int: a width of 300 and an offset of -20.5 give 279.
                    int intValue = (int) (f.floatValue() + width);
                    // Keep the panel width between the minimum and maximum widths
                    int minWidth = value.getMin();
                    int maxWidth = value.getMax();
                    if (intValue > maxWidth) {
                        intValue = maxWidth;
                    }
                    // The minimum check runs last, so it wins when min exceeds max: with min 200,
                    // max 150 and width 180, the width becomes 150 and then 200.
                    if (minWidth >= intValue) {
                        intValue = minWidth;
                    }
                    // A height of -1 is MATCH_PARENT, so only the width changes.
                    editorBinding2.productDatabaseContainer.setLayoutParams(new SlidingPaneLayout.LayoutParams(intValue, -1));
                    SlidingPaneLayout slidingPaneLayout = editorBinding2.slidingPane;
                    if (slidingPaneLayout != null) {
                        // Lock mode 3 is LOCK_MODE_LOCKED, so the pane cannot be dragged open or
                        // closed after a resize; when slidingPane is null, no lock is set.
                        slidingPaneLayout.setLockMode(3);
                        break;
                    }
                }
                break;
            default:
                EditorBinding editorBinding3 = binding;
                Editor2DFragment fragment4 = (Editor2DFragment) fragment;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(editorBinding3, "$binding");
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                Intrinsics.checkNotNullExpressionValue(bool, "open");
                boolean booleanValue = bool.booleanValue();
                ProductsEditorViewModel productsViewModel = fragment4.getProductsViewModel();
                Resources resources = fragment4.getResources();
                Intrinsics.checkNotNullExpressionValue(resources, "resources");
                // PanelLayoutHelper gets the open flag and whether the resources force
                // portrait-only layout.
                PanelLayoutHelper.updatePanelState(editorBinding3, booleanValue, productsViewModel, ScreenUtils.isPortraitOnly(resources));
                // The keyboard is hidden when the panel closes.
                if (!bool.booleanValue() && fragment4.getView() != null) {
                    AppUtil.INSTANCE.hideKeyboard(fragment4.requireView());
                }
                if (fragment4.getOrientation() == Orientation.LANDSCAPE) {
                    // In landscape the right padding is _24sdp while the panel is closed and 0
                    // while it is open; the other sides keep their padding.
                    editorBinding3.productDatabaseContainer.setPadding(editorBinding3.productDatabaseContainer.getPaddingLeft(), editorBinding3.productDatabaseContainer.getPaddingTop(), !bool.booleanValue() ? fragment4.requireContext().getResources().getDimensionPixelSize(R.dimen._24sdp) : 0, editorBinding3.productDatabaseContainer.getPaddingBottom());
                }
                float rotation = editorBinding3.toolbarBottom.firstIcon.getRotation();
                ProductsEditorViewModel productsViewModel2 = fragment4.getProductsViewModel();
                Objects.requireNonNull(productsViewModel2);
                // Rotate the icon only when it is not yet in the position for the new state
                if (booleanValue ? rotation == 0.0f : rotation == 45.0f) {
                    ViewPropertyAnimator animator = editorBinding3.toolbarBottom.firstIcon.animate();
                    ProductsEditorViewModel productsViewModel3 = fragment4.getProductsViewModel();
                    Objects.requireNonNull(productsViewModel3);
                    // The icon rests at 0 degrees when closed and at 45 when open. Opening from 0
                    // adds 45 and closing from 45 subtracts 45, and any other angle, such as one
                    // during an animation, is left alone.
                    animator.rotationBy(!bool.booleanValue() ? -45.0f : 45.0f);
                    break;
                }
                break;
        }
    }
}
