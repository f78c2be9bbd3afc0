package app.sync;

import execution.ExecutionContext;
import platform.AppContext;

/**
 * Brings the active user's conversations up to date with the server.
 */
public class Syncer {
    private final ExecutionContext container;

    public Syncer(ExecutionContext container, AppContext platform) {
        this.container = container;
    }

    public void sync() {
        container.conversationProvider.getConversationManager().fetchConversations();
    }
}
