/*
 * When tapped, collapses the conversation bottom sheet and then hides the keyboard.
 */
package conversation.ui;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class HideSheetClickListener implements View.OnClickListener {

    public final ConversationSheetView host;

    public HideSheetClickListener(ConversationSheetView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.bottomSheet.setState(BottomSheetBehavior.STATE_COLLAPSED);
        host.hideKeyboard();
    }
}
