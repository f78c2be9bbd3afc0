/*
 * Prepends a prepared batch of items to the manager's message list. It first appends the system
 * items that belong between the batch's last item and the current first message. It then notifies
 * the listener of the insertion, repairs dividers at the seam where batch and old list meet, and
 * reports any items whose group flags changed.
 */
package app.conversation;

import app.editor.util.EditorUtilsKt;
import app.flow.Message2;
import app.flow.SystemMessage;
import common.Pair;
import java.util.List;
import tasks.Task;

public class LoadNewerMessagesTask extends Task {

    public final MessageListManager manager;
    public final List newItems;

    public LoadNewerMessagesTask(MessageListManager manager, List newItems) {
        super(4);
        this.manager = manager;
        this.newItems = newItems;
    }

    @Override
    public void run() {
        // The batch must be non-empty, or get(size - 1) throws; setMessages only schedules this
        // task with a non-empty list.
        Message2 lastItem = (Message2) newItems.get(newItems.size() - 1);
        Message2 firstMessage = !EditorUtilsKt.isNullOrEmpty(manager.messages)
                ? manager.messages.get(0)
                : null;
        final boolean showInfoScreen = manager.sdk.config.getBoolean("showConversationInfoScreen");

        // With the batch's last item as the previous item and the old first message as the current
        // one, the returned marker, publish-id and date items are the ones that go between the
        // two.
        List<SystemMessage> olderMessages = manager.createMessageItems(
                lastItem,
                firstMessage,
                false,
                showInfoScreen
        );

        newItems.addAll(olderMessages);

        // Counted after the system items are appended, so index itemCount is where the old first
        // message now sits.
        final int itemCount = newItems.size();
        manager.messages.addAll(0, newItems);

        if (manager.listener != null) {
            manager.listener.onItemsInserted(0, itemCount);
        }

        final int lastItemIndex = itemCount - 1;
        // Index lastItemIndex is the last inserted entry and itemCount is the old first message,
        // so this checks the one boundary the insertion created.
        boolean stopFetching = manager.fixDividersAt(lastItemIndex);
        // The end itemCount + 1 may pass the list end; computeChangedRange clamps it to the last
        // index.
        Pair<Integer, Integer> changedRange = manager.computeChangedRange(
                manager.messages,
                lastItemIndex,
                itemCount + 1
        );

        if (stopFetching) {
            manager.stopLoading();
        } else if (changedRange != null) {
            int start = changedRange.first;
            // The range is inclusive: a pair (3, 5) gives start 3 and count 3.
            int count = changedRange.second - start + 1;
            if (manager.listener != null && start > 0 && count > 0
                    && changedRange.second < manager.messages.size()) {
                manager.listener.onItemsChanged(start, count);
            }
        }
    }
}
