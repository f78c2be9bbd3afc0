/*
 * Queues a ReloadMessagesTask on the screen's execution context, then refreshes the screen only
 * while a host is attached.
 */
package app.conversation;

import core.ExecutionContext;
import tasks.Task;

public class RefreshScreenTask extends Task {

    public final ConversationController2 screen;

    public RefreshScreenTask(final ConversationController2 screen) {
        super(4);
        this.screen = screen;
    }

    @Override
    public void run() {
        ExecutionContext executionContext = screen.executionContext;
        executionContext.execute(new ReloadMessagesTask(screen));
        if (screen.host != null) {
            screen.refreshScreen();
        }
    }
}
