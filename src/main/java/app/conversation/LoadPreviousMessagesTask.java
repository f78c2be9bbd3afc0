/*
 * Adds leading system items ahead of the current first message, calling createMessageItems with no
 * previous item and publish-id insertion requested. Unless that message's issue is hidden, this
 * yields a date divider and, when enabled, a publish-id item first. The listener is told how many
 * were inserted at the top.
 */
package app.conversation;

import app.editor.util.EditorUtilsKt;
import app.flow.Message2;
import app.flow.SystemMessage;
import java.util.List;
import tasks.Task;

public class LoadPreviousMessagesTask extends Task {

    public final MessageListManager manager;

    public LoadPreviousMessagesTask(MessageListManager manager) {
        super(4);
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager.messages.size() == 0) return;

        Message2 firstMessage = manager.messages.get(0);
        // A list that already begins with a system item is left as is, so running this again does
        // not stack more leading items.
        if (firstMessage instanceof SystemMessage) return;

        final boolean showInfoScreen = manager.sdk.config.getBoolean("showConversationInfoScreen");
        List<SystemMessage> previousMessages = manager.createMessageItems(
                null,
                firstMessage,
                true,
                showInfoScreen
        );

        // Empty when the first message's issue is hidden, so nothing is inserted or reported.
        if (EditorUtilsKt.isNullOrEmpty(previousMessages)) return;

        manager.messages.addAll(0, previousMessages);
        if (manager.listener != null) {
            manager.listener.onItemsInserted(0, previousMessages.size());
        }
    }
}
