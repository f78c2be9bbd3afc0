/*
 * Handles three kinds of click on the 2D editor screen, and the kind number fixed at construction
 * picks which one. Kind 0 opens the layer list behind a feature check. Kind 1 tracks a help
 * navigation event and opens contact-us. Any other kind builds and shows a list of editor options.
 * Each branch reads the editor view model from the held fragment, and requireActivity and
 * getResources need that fragment to be attached when the click arrives.
 */
package app.editor.ui;

import android.view.View;

import com.talreza.android.R;
import com.talreza.android.editor.impl.ui.EditorViewModel;
import com.talreza.android.editor.impl.ui.twod.Editor2DFragment;

import app.analytics.event.NavigationEvent;
import app.features.Feature;
import app.support.AppUtils;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class EditorClickListener implements View.OnClickListener {
    public final Editor2DFragment fragment;
    /**
     * Selects the branch in onClick: 0 is the layer list, 1 is contact us, and any other value
     * builds the options list.
     */
    public final int kind;

    public EditorClickListener(Editor2DFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                Editor2DFragment fragment = (Editor2DFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The navigation action is handed to runIfFeatureAvailableWithDefaults with the
                // LayerList feature and this screen's type, so that call decides whether and when
                // it runs.
                AppUtils.runIfFeatureAvailableWithDefaults(fragment.getEditorViewModel(), Feature.LayerList.INSTANCE, 0, Editor2DFragment.SCREEN_TYPE, new FragmentNavigationAction(fragment), 2);
                break;
            case 1:
                Editor2DFragment fragment2 = (Editor2DFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                fragment2.getMetric().trackEvent(new NavigationEvent.NavigationSelected(NavigationEvent.Destination.EditorHelpDestination.INSTANCE));
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                fragment2.getEditorViewModel().supportHandler.openContactUs(fragment2.requireActivity());
                break;
            default:
                Editor2DFragment fragment3 = (Editor2DFragment) this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                EditorViewModel editorViewModel = fragment3.getEditorViewModel();
                Integer unreadCount = (Integer) fragment3.getEditorViewModel().getUnreadCount().getValue();
                String[] stringArray = fragment3.getResources().getStringArray(R.array.editor_options_items);
                Intrinsics.checkNotNullExpressionValue(stringArray, "this.resources.getString…ray.editor_options_items)");
                List<String> mutable = ArraysKt.toMutableList(stringArray);
                // A null or non-positive unread count picks the plain contact-us label; a count
                // such as 3 is formatted into the unread-messages label instead.
                String string = (unreadCount == null || unreadCount.intValue() <= 0) ? fragment3.getResources().getString(R.string.editor_contact_us) : fragment3.getResources().getString(R.string.editor_contact_us_unread_messages, unreadCount);
                ((ArrayList) mutable).add(string);
                editorViewModel.topDelegate.showWarnings(mutable);
                break;
        }
    }
}
