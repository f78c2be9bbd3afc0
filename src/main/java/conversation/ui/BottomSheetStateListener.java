package conversation.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateListener extends BottomSheetBehavior.BottomSheetCallback {

    public final ConversationSheetView host;

    public BottomSheetStateListener(ConversationSheetView host) {
        this.host = host;
    }

    /*
     * This method triggers when we scroll the bottom sheet and notifies
     * the slide offset between range 0 - 1.
     * We infer that the sheet is expanded when slide offset > 0.5
     * on sliding above 0 but before reaching 0.5 we consider the state to be collapsed.
     */
    @Override
    public void onSlide(View bottomSheet, float slideOffset) {

        // Slide updates act only while G equals 2. An offset above 0.5 counts as expanded,
        // anything else as collapsed, so 0.7 expands and 0.3 collapses.
        if ((slideOffset > 0.5) && (host.bottomSheet.G == 2) ) {
            ConversationSheetView.onExpanded(host);
        } else if (host.bottomSheet.G == 2) {
            ConversationSheetView.onCollapsed(host);
        }
    }

    /*
     * This method is triggered when the BottomSheetBehavior is
     * completely expanded or completely collapsed
     * (not when we drag the sheet to an intermediate state).
     */
    @Override
    public void onStateChanged(View view, int newState) {
        // 4 and 3 are BottomSheetBehavior.STATE_COLLAPSED and STATE_EXPANDED. Other states are
        // ignored here.
        if (4 == newState) {
            ConversationSheetView.onCollapsed(host);
        } else if (3 == newState) {
            ConversationSheetView.onExpanded(host);
        }
    }
}
