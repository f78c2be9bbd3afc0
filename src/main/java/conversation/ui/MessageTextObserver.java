/*
 * Copies observed text into the reply input when the input is ready and a_2.c, given the new text
 * and the field's current text, returns false. It then moves the cursor to the end.
 */
package conversation.ui;

import android.widget.EditText;

import com.helpshift.support.conversations.ConversationalFragment;
import input.InputViewHolder;
import observable.Observer;
import observable.TextState;

public class MessageTextObserver implements Observer {

    public final ConversationalFragment fragment;

    public MessageTextObserver(ConversationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        TextState state = (TextState) o;
        ConversationSheetView sheetView = fragment.w0;
        String text = state.text;
        InputViewHolder replyView = (InputViewHolder) sheetView.replyView;
        if (replyView.isReady() && !com.helpshift.util.a_2.c(text, replyView.messageInput.getText().toString())) {
            replyView.messageInput.setText(text);
            EditText messageInput = replyView.messageInput;
            // A selection at the text's length puts the caret after the last character: after a
            // 5-character text, the caret sits at index 5.
            messageInput.setSelection(messageInput.getText().length());
        }

    }
}
