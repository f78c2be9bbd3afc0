/*
 * Forwards every tap on its view to the sheet view's sendMessage method.
 */
package conversation.ui;

import android.view.View;

public class SendClickListener implements View.OnClickListener {

    public final ConversationSheetView host;

    public SendClickListener(ConversationSheetView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.sendMessage();
    }
}
