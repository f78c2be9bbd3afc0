/*
 * Reacts only to the keyboard search action, which hides the keyboard.
 */
package conversation.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public class SubmitOnEnterListener implements TextView.OnEditorActionListener {

    public final ConversationSheetView host;

    public SubmitOnEnterListener(ConversationSheetView host) {
        this.host = host;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            host.hideKeyboard();
            // Returning true consumes the search action; any other action returns false, so
            // default handling still runs.
            return true;
        }
        return false;
    }
}
