/*
 * Sends the given item and input text for the session's current conversation through the
 * presenter's service.
 */
package app.conversation;

import items.SelectedItem;
import tasks.BackgroundTask;

public class SendMessageTask2 extends BackgroundTask {

    public final ConversationController2 presenter;
    public final SelectedItem user;
    public final String input;

    public SendMessageTask2(ConversationController2 presenter, SelectedItem user, String input) {
        super(4);
        this.presenter = presenter;
        this.user = user;
        this.input = input;
    }

    @Override
    public void execute() {
        // Unlike the satisfaction actions there is no catch, so an exception here propagates out
        // of execute.
        presenter.service.sendItem(presenter.session.getCurrent(), user, input);
    }
}
