/*
 * Resets the conversation renderer when the presenter has a host; with no host the action does
 * nothing.
 */
package app.conversation;

import tasks.BackgroundTask;
import views.ConversationRenderer;

public class ResetScreenAction extends BackgroundTask {

    public final ConversationController2 presenter;

    public ResetScreenAction(ConversationController2 presenter) {
        super(4);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        if (presenter.host != null) ((ConversationRenderer) presenter.host).reset();
    }
}
