package app.support.core;

import conversation.ConversationManager;

/**
 * The installed SDK core as the app's launcher sees it: its conversation manager gives the
 * unread count.
 */
public interface SupportCore {
    ConversationManager controller();
}
