/*
 * Switches the renderer to state 2 when the presenter has a host; without a host nothing happens.
 */
package app.conversation;

import tasks.BackgroundTask;
import views.ConversationRenderer;

public class ShowStateAction extends BackgroundTask {

    public final ConversationController2 presenter;

    public ShowStateAction(ConversationController2 presenter) {
        super(4);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        if (presenter.host != null) ((ConversationRenderer) presenter.host).setState(2);
    }
}
