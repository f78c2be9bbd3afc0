/*
 * Each tap calls startConversation on the fragment's ConversationController2. The tapped view is
 * ignored, so one instance can serve several views.
 */
package conversation.ui;

import android.view.View;

import com.helpshift.support.conversations.ConversationalFragment;

import app.conversation.ConversationController2;

public class StartConversationClickListener implements View.OnClickListener {

    public final ConversationalFragment fragment;

    public StartConversationClickListener(ConversationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ConversationController2 controller2 = fragment.z0;
        controller2.startConversation();
    }
}
