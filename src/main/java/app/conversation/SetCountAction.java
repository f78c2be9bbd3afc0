/*
 * Writes the given count into the shared form state with a plain field write; nothing is notified.
 */
package app.conversation;

import tasks.BackgroundTask;

public class SetCountAction extends BackgroundTask {

    public final ConversationFormModel state;
    public final int value;

    public SetCountAction(ConversationFormModel state, int value) {
        super(4);
        this.state = state;
        this.value = value;
    }

    @Override
    public void execute() {
        state.formState.count = value;
    }
}
