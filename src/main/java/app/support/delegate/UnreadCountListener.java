package app.support.delegate;

/**
 * Told on the main thread when the number of unread support messages changes.
 */
public interface UnreadCountListener {
    void onUnreadCountChanged(int unreadMessagesCount);

    void onUnreadCountCleared();
}
