/*
 * Wires the conversation screen's message list, text field and send button, and shows the messages
 * it is handed. The constructor finds the views under the root and attaches the adapter and the
 * send click listener. Sending and retrying go through the host cast to ConversationalFragment.
 * showMessages replaces the adapter's list and scrolls to the end. Each MessageHolder picks its
 * author label, status line and retry button from the message's admin flag and, for a TextMessage,
 * its state.
 */
package conversation.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.helpshift.support.conversations.ConversationalFragment;
import com.talreza.android.R;

import java.util.ArrayList;
import java.util.List;

import app.flow.Message2;
import app.flow.TextMessage;
import views.ViewInflater;

/**
 * The conversation screen's views: the message list (with a retry button on unsent messages),
 * the text field and the send button.
 */
public class ConversationSheetView {
    public final Context context;
    public final ConversationHost host;
    public final RecyclerView messageList;
    public final EditText inputField;
    public final ImageButton sendButton;
    public final MessageAdapter adapter = new MessageAdapter();

    /**
     * The host is stored as a ConversationHost but must be a ConversationalFragment, because
     * sendMessage and retry cast it back to reach its z0 member.
     */
    public ConversationSheetView(ConversationalFragment host, View root) {
        this.context = root.getContext();
        this.host = host;
        messageList = root.findViewById(R.id.hs__messagesList);
        inputField = root.findViewById(R.id.hs__messageText);
        sendButton = root.findViewById(R.id.hs__sendMessageBtn);
        messageList.setLayoutManager(new LinearLayoutManager(context));
        messageList.setAdapter(adapter);
        sendButton.setOnClickListener(new SendClickListener(this));
    }

    /** Sends the typed text; blank text is not sent. */
    public void sendMessage() {
        // Whitespace is trimmed first, so "   " counts as empty and is not sent, and "  hi " is
        // sent as "hi".
        String text = inputField.getText().toString().trim();
        if (text.isEmpty()) return;
        // The field is cleared before the text is passed on, so the typed text is not left in the
        // field after sending.
        inputField.setText("");
        ((ConversationalFragment) host).z0.sendMessage(text);
    }

    public void showMessages(List<Message2> messages) {
        // The adapter gets its own copy, so later changes to the caller's list do not alter rows
        // until showMessages runs again.
        adapter.messages = new ArrayList<>(messages);
        adapter.notifyDataSetChanged();
        // Scrolling to size - 1 shows the newest message, and an empty list skips it because -1 is
        // not a valid position.
        if (!messages.isEmpty()) messageList.scrollToPosition(messages.size() - 1);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService can return null, so the keyboard is hidden only when a manager was
        // found.
        if (imm != null) imm.hideSoftInputFromWindow(inputField.getWindowToken(), 0);
    }

    public class MessageAdapter extends RecyclerView.Adapter<MessageHolder> {
        public List<Message2> messages = new ArrayList<>();

        @Override
        public MessageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MessageHolder(ViewInflater.inflate(parent, R.layout.hs__msg_item, parent, false));
        }

        @Override
        public void onBindViewHolder(MessageHolder holder, int position) {
            holder.bind(messages.get(position));
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }
    }

    public class MessageHolder extends RecyclerView.ViewHolder {
        final TextView author;
        final TextView body;
        final TextView status;
        final Button retry;

        MessageHolder(View view) {
            super(view);
            author = view.findViewById(R.id.hs__message_author);
            body = view.findViewById(R.id.hs__message_body);
            status = view.findViewById(R.id.hs__message_status);
            retry = view.findViewById(R.id.hs__message_retry);
        }

        /**
         * An admin message with no author or an empty name is credited to the support team, and a
         * user message shows "you".
         */
        void bind(final Message2 message) {
            if (message.isAdmin) {
                String name = message.author != null ? message.author.name : null;
                author.setText(name == null || name.isEmpty() ? context.getString(R.string.hs__support_team) : name);
            } else {
                author.setText(R.string.hs__you);
            }
            body.setText(message.body);
            // A message that is not a TextMessage is given state 4, which hides its status and its
            // retry button.
            int state = message instanceof TextMessage ? ((TextMessage) message).state : 4;
            // The status is hidden for admin messages and state 4. Otherwise state 3 shows
            // "sending", state 2 shows "waiting for network" and any other state shows the failure
            // text.
            status.setVisibility(state == 4 || message.isAdmin ? View.GONE : View.VISIBLE);
            status.setText(state == 3 ? R.string.hs__sending_msg : state == 2 ? R.string.hs__waiting_network : R.string.hs__sending_fail_msg);
            // Retry is offered only on the user's own messages in state 1 or 2. For example, a
            // user message in state 2 shows the network status and the retry button.
            boolean canRetry = !message.isAdmin && (state == 1 || state == 2);
            retry.setVisibility(canRetry ? View.VISIBLE : View.GONE);
            // Holders are recycled, so the listener is set to null when retry is not allowed,
            // which removes a listener left from a message bound earlier.
            retry.setOnClickListener(canRetry ? v -> ((ConversationalFragment) host).z0.retryMessage((TextMessage) message) : null);
        }
    }
}
