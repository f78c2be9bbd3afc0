package app.support.delegate;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import app.support.search.SupportPlugin;
import events.ConversationEvent;

/**
 * The app's SDK event listener: passes unread count events to an UnreadCountListener on the main
 * thread.
 */
public class UnreadCountDelegate implements SupportPlugin.LinkListener {
    private final UnreadCountListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public UnreadCountDelegate(UnreadCountListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEventOccurred(String eventName, Map<String, Object> data) {
        if (!ConversationEvent.UNREAD_COUNT.name().equals(eventName)) return;
        final int count = (Integer) data.get("count");
        main.post(() -> {
            if (count == 0) {
                listener.onUnreadCountCleared();
            } else {
                listener.onUnreadCountChanged(count);
            }
        });
    }

    @Override
    public void handleLink(Uri uri) {
    }
}
