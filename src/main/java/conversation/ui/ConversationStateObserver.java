/*
 * Shows or hides the sheet view's progress indicator from each observed ViewState, and hides the
 * keyboard first whenever the indicator appears.
 */
package conversation.ui;

import android.view.View;

import com.helpshift.support.conversations.ConversationalFragment;

import observable.Observer;
import observable.ViewState;

public class ConversationStateObserver implements Observer {

    public final ConversationalFragment fragment;

    public ConversationStateObserver(ConversationalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChanged(Object o) {
        // The observed value must be a ViewState; any other type makes this cast throw.
        ViewState viewState = (ViewState) o;
        ConversationSheetView view = fragment.w0;

        if (viewState.visible) {
            view.hideKeyboard();
            view.progressView.setVisibility(View.VISIBLE);
        } else  {
            view.progressView.setVisibility(View.GONE);
        }
    }
}
