/*
 * Task that passes state 1 to the conversation sheet's updateState, skipped when the controller
 * has no host; the host must be a ConversationSheetView.
 */
package app.conversation;

import conversation.ui.ConversationSheetView;
import app.conversation2.ConversationHost2;
import tasks.Task;

public class ShowProgressTask extends Task {

    public final ConversationController2 owner;

    public ShowProgressTask(final ConversationController2 owner) {
        super(4);
        this.owner = owner;
    }

    @Override
    public void execute() {
        final ConversationHost2 fm = owner.host;
        if(fm != null) {
            ((ConversationSheetView) fm).updateState(1);
        }
    }
}
