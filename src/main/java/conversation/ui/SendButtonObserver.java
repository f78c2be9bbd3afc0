/*
 * Applies an observed ViewState to the reply view's send button once the reply view is ready. The
 * visible flag sets the button's visibility and the keyboard action; the enabled flag sets its
 * enabled look.
 */
package conversation.ui;

import android.view.View;

import com.helpshift.support.conversations.ConversationalFragment;
import display.ViewUtils;
import input.InputViewHolder;
import observable.Observer;
import observable.ViewState;

public class SendButtonObserver implements Observer {

    public final ConversationalFragment fragment;

    public SendButtonObserver(ConversationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        ViewState viewState = (ViewState) o;
        ConversationSheetView view = fragment.w0;
        boolean iconVisible = viewState.visible;
        boolean iconEnabled = viewState.enabled;
        InputViewHolder replyView = (InputViewHolder) view.replyView;
        if (replyView.isReady()) {
            if (iconVisible) {
                replyView.sendButton.setVisibility(View.VISIBLE);
                // A visible button gives the keyboard action 4 (IME_ACTION_SEND); a hidden one
                // gives action 3 (IME_ACTION_SEARCH).
                replyView.messageInput.setImeOptions(4);
            } else {
                replyView.sendButton.setVisibility(View.GONE);
                replyView.messageInput.setImeOptions(3);
            }
            if (iconEnabled) {
                replyView.sendButton.setEnabled(true);
                // Alpha 255 is fully opaque; the disabled look is left to disableSendButton.
                replyView.sendButton.setImageAlpha(255);
                ViewUtils.tintDrawable(replyView.context, replyView.sendButton.getDrawable(), true);
            } else {
                replyView.disableSendButton();
            }
        }
    }
}
