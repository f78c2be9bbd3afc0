/*
 * Empties the search field and hides the clear button, while the field itself stays visible.
 */
package conversation.ui;

import android.view.View;

public class ClearSearchClickListener implements View.OnClickListener {

    public final ConversationSheetView host;

    public ClearSearchClickListener(ConversationSheetView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.searchField.setText("");
        host.clearButton.setVisibility(View.GONE);
    }
}
