/*
 * Relays transfer callbacks to an AdminImageAttachmentMessage. onSelect moves it to state 3.
 * onSubmit records the path, stores the message and moves it to state 5. onRemove copies a
 * progress value and refreshes.
 */
package app.flow;

import feedback.Callback;
import platform.ConversationApi;

public class AdminImageAttachmentListener implements Callback {

    public final AdminImageAttachmentMessage message;

    public AdminImageAttachmentListener(AdminImageAttachmentMessage message) {
        this.message = message;
    }

    @Override
    public void onSelect(String id, int sleepTimeInMillis) {
        message.setState(3);
    }

    @Override
    public void onSubmit(String optionId, String path, String metadata) {
        // The path is set before the store update and the state change, so the saved copy and the
        // notified observers both see it.
        message.filePath = path;

        ConversationApi api = (ConversationApi) message.appContext;
        api.getStore().update(message);
        message.setState(5);
    }

    @Override
    public void onRemove(String id, int progress) {
        message.progress = progress;
        message.refresh();
    }
}
