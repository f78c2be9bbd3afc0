/*
 * On tap, calls setInputEnabled(true) on the fragment's ConversationController2;
 * FocusInputClickListener makes the matching call with false.
 */
package conversation.ui;

import android.view.View;

import com.helpshift.support.conversations.ConversationalFragment;

import app.conversation.ConversationController2;

public class ReplyClickListener implements View.OnClickListener {

    public final ConversationalFragment fragment;

    public ReplyClickListener(ConversationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConversationController2 controller = fragment.z0;
        controller.setInputEnabled(true);
    }
}
