/*
 * Sets the form state's sending flag with a plain field write; no view or listener is touched.
 */
package app.conversation;

import tasks.BackgroundTask;

public class SetSendingFlagAction extends BackgroundTask {

    public final ConversationFormModel state;
    public final boolean value;

    public SetSendingFlagAction(ConversationFormModel state, boolean value) {
        super(4);
        this.state = state;
        this.value = value;
    }

    @Override
    public void execute() {
        state.formState.sending = value;
    }
}
