/*
 * Stores the fragment, the FaqListMessage and the text passed to it for a
 * SingleQuestionFragment.b_2 callback, and declares no methods of its own.
 */
package conversation.ui;

import com.helpshift.support.conversations.ConversationalFragment;
import com.helpshift.support.fragments.SingleQuestionFragment;

import app.flow.FaqListMessage;

public class SingleQuestionCallback implements SingleQuestionFragment.b_2 {

    public final ConversationalFragment fragment;
    public final FaqListMessage issue;
    public final String text;

    public SingleQuestionCallback(
            ConversationalFragment fragment,
            FaqListMessage issue,
            String text
    ) {
        this.fragment = fragment;
        this.issue = issue;
        this.text = text;
    }
}
