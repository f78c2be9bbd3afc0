/*
 * On tap, focuses the fragment's message input and shows the keyboard for it, then calls
 * setInputEnabled(false) on the fragment's ConversationController2.
 */
package conversation.ui;

import android.view.View;

import app.conversation.ConversationController2;
import app.editor.util.Analytics;
import com.helpshift.support.conversations.ConversationalFragment;

public class FocusInputClickListener implements View.OnClickListener {

    public final ConversationalFragment fragment;

    public FocusInputClickListener(ConversationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.w0.inputField.requestFocus();
        ConversationSheetView host = fragment.w0;
        Analytics.showKeyboard(host.context, host.inputField);

        // The matching call with true is made by ReplyClickListener.
        ConversationController2 controller = fragment.z0;
        controller.setInputEnabled(false);
    }
}
