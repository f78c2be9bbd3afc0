/*
 * Switches the sheet header into search mode. The search field replaces the title and search
 * button, and the back button replaces the close button. The field then gets focus and the
 * keyboard.
 */
package conversation.ui;

import android.view.View;

import app.editor.util.Analytics;

public class ShowSearchClickListener implements View.OnClickListener {

    public final ConversationSheetView host;

    public ShowSearchClickListener(ConversationSheetView host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.searchField.setVisibility(View.VISIBLE);
        host.titleText.setVisibility(View.GONE);
        host.searchButton.setVisibility(View.GONE);
        host.searchField.requestFocus();
        host.searchHelper.setSearchActive(true);
        host.closeButton.setVisibility(View.GONE);
        host.backButton.setVisibility(View.VISIBLE);
        Analytics.showKeyboard(host.context, host.searchField);
        host.searchHelper.setSearchActive(true);
    }
}
