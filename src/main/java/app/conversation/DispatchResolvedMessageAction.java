/*
 * Reads the item held in the form's attachment field and, when the item is present and its value
 * passes the helper check, posts a second task that hands it to the listener.
 */
package app.conversation;

import items.SelectedItem;
import tasks.BackgroundTask;

public class DispatchResolvedMessageAction extends BackgroundTask {

    public final ConversationFormModel state;

    public DispatchResolvedMessageAction(ConversationFormModel state) {
        super(4);
        this.state = state;
    }

    @Override
    public void execute() {
        // Captured as final so the posted task delivers the item seen now, even if the field
        // changes first.
        final SelectedItem message = state.attachmentField.item;
        if (message != null && !com.helpshift.util.a_2.a((String) message.value)) {
            state.executor.post(new BackgroundTask(4) {
                @Override
                public void execute() {
                    // The listener may be gone when the task runs; a null result drops the event.
                    final ConversationListener2 listener = state.listenerRef.get();
                    if (listener != null) {
                        listener.onMessageSelected(message);
                    }
                }
            });
        }
    }
}
