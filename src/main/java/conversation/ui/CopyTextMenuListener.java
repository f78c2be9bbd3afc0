/*
 * When its menu item is picked, copies the captured text to the system clipboard as plain text,
 * then shows a short confirmation toast.
 */
package conversation.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.MenuItem;
import android.widget.Toast;

import com.helpshift.support.conversations.ConversationalFragment;
import com.talreza.android.R;

public class CopyTextMenuListener implements MenuItem.OnMenuItemClickListener {

    public final ConversationalFragment fragment;
    public final String text;

    public CopyTextMenuListener(ConversationalFragment fragment, String text) {
        this.fragment = fragment;
        this.text = text;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        ConversationalFragment context_ = fragment;
        String text = this.text;
        ClipboardManager clipboardManager = (ClipboardManager) context_.t().getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only describes the clip to the user; the pasted content is the text itself.
        ClipData clip = ClipData.newPlainText("Copy Text", text);
        clipboardManager.setPrimaryClip(clip);

        Toast.makeText(context_.t(), context_.D(R.string.hs__copied_to_clipboard), Toast.LENGTH_SHORT).show();
        // Returning true marks the click as consumed, so no further handling runs for this item.
        return true;
    }
}
