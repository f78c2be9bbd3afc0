/*
 * Copies the given text into the draft field.
 */
package app.conversation;

import tasks.BackgroundTask;

public class SetDraftAction extends BackgroundTask {

    public final ConversationFormModel state;
    public final String name;

    public SetDraftAction(ConversationFormModel state, String name) {
        super(4);
        this.state = state;
        this.name = name;
    }

    @Override
    public void execute() {
        // Equal text skips setText; a null name makes equals return false, so setText receives
        // null.
        if (!state.draftField.getText().equals(name)) {
            state.draftField.setText(name);
        }
    }
}
