/*
 * Maintains the displayed conversation list: messages interleaved with issue markers, publish-id
 * items and date dividers, plus per-item flags that mark where runs of grouped messages begin and
 * end. setMessages filters, sorts and collapses a batch, builds its dividers and hands it to
 * LoadNewerMessagesTask. addMessage and removeMessages edit the live list, then repair dividers
 * with fixDividersAt and recompute flags with computeChangedRange. Issue lookups go through
 * issuesById, filled by setIssues, and day and minute boundaries use a local offset computed once
 * in the constructor.
 */
package app.conversation;

import app.conversation2.ConversationItem;
import app.conversation2.ConversationHost2;
import app.editor.util.EditorUtilsKt;
import app.flow.DateDividerMessage;
import app.flow.Message2;
import app.flow.ScreenshotMessage;
import app.flow.StepType;
import app.flow.SystemConversationRedactedMessage;
import app.flow.SystemDividerMessage;
import app.flow.SystemMessage;
import app.flow.SystemPublishIdMessage;
import app.flow.TextMessage;
import app.flow.BooleanPair;
import com.helpshift.util.Utils;
import conversation.ui.ConversationSheetView;
import tasks.Task;
import core.ExecutionContext;
import context.AppContext;
import context.ConversationApi;
import context.PushTokenStore;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import time.TimeUtils;
import common.Pair;
import status.ConversationStatus;

public class MessageListManager {

    public final AppContext platform;
    public final ExecutionContext sdk;
    /**
     * May be null; each notification checks it first, and stopLoading casts it to
     * ConversationController2.
     */
    public ConversationListener listener;
    /**
     * findInsertIndex assumes this list is in ascending timestamp order; batches from
     * LoadNewerMessagesTask and LoadPreviousMessagesTask are inserted at index 0.
     */
    public List<Message2> messages;
    public Map<Long, ConversationItem> issuesById = new ConcurrentHashMap<>();
    public long timeZoneOffset;

    public MessageListManager(
            final AppContext platform,
            final ExecutionContext sdk
    ) {
        this.platform = platform;
        this.sdk = sdk;
        // Fails at construction if platform is not a ConversationApi (ClassCastException) or its
        // tokenStore is null (NullPointerException).
        Objects.requireNonNull((PushTokenStore) ((ConversationApi) platform).tokenStore);
        // The offset includes DST savings only while DST is in effect, and it is fixed at
        // construction. For example, UTC+1 during standard time gives 3,600,000 ms.
        TimeZone timeZoneandDST = new GregorianCalendar().getTimeZone();
        this.timeZoneOffset=timeZoneandDST.getOffset(System.currentTimeMillis());
    }

    /**
     * Stops at the first agent item; an empty list leads to onNoAgentMessages, and any entry that
     * is not a Message2 throws ClassCastException.
     */
    public static void updateViewState(MessageListManager manager, List items) {
        boolean showHelperBubble = false;
        for (Object item : items) {
            if (((Message2) item).fromAgent) {
                showHelperBubble = true;
                break;
            }
        }

        if (manager.listener != null) {
            if (showHelperBubble) {
                manager.listener.onAgentMessagesFound();
            } else {
                manager.listener.onNoAgentMessages();
            }
        }
    }

    /**
     * Returns the system items that go directly before item, given the entry before it. The order
     * is issue marker, then publish-id item, then date divider. For example, a previous item in
     * issue 1 and an item in issue 2 give a marker and a date divider, while the same issue on a
     * later day gives only a date divider. A null item gives an empty list.
     */
    public final List<SystemMessage> createMessageItems(
            final Message2 previousItem,
            final Message2 item,
            boolean shouldInsertPublishId,
            final boolean showInfoScreen
    ) {
        if (item == null) {
            return new ArrayList<>();
        }

        ArrayList systemMessages = new ArrayList<>();
        SystemDividerMessage markerItem = null;

        if (previousItem != null && isDifferentIssue(previousItem, item)) {
            ConversationItem previousIssue = getIssue(previousItem.issueId);
            // Strike-off needs the previous issue to be registered, not hidden and REJECTED; an
            // unregistered issue reports UNKNOWN, so it never strikes off.
            boolean strikeOff = (previousIssue == null || !previousIssue.hidden)
                    && getIssueStatus(previousItem) == ConversationStatus.REJECTED;
            markerItem = createMarkerItem(new Date(item.timestamp), strikeOff);
            markerItem.issueId = item.issueId;
        }

        if (markerItem != null) {
            systemMessages.add(markerItem);
        }

        boolean differentIssue = isDifferentIssue(previousItem, item);
        Date currentDate = new Date(item.timestamp);
        ConversationItem conversationItem = getIssue(item.issueId);
        boolean hidden = conversationItem != null && conversationItem.hidden;

        // For a hidden issue, at most the marker is returned.
        if (!hidden) {
            // A change of issue or an explicit request both start the issue afresh with a date
            // divider.
            if (differentIssue || shouldInsertPublishId) {
                boolean renderIssueInfo = showInfoScreen
                        && conversationItem != null
                        && !conversationItem.published
                        && !Utils.isBlank(conversationItem.publishId);

                if (renderIssueInfo) {
                    String message = conversationItem.publishId;
                    Long issueId = item.issueId;
                    String dateString = TimeUtils.dateFormatter.format(new Date(currentDate.getTime()));
                    Message2 publishIdItem = new SystemPublishIdMessage(
                            message,
                            dateString,
                            getSortKey(dateString),
                            shouldInsertPublishId
                    );
                    publishIdItem.eventDispatcher = sdk;
                    publishIdItem.appContext = platform;
                    publishIdItem.issueId = issueId;
                    publishIdItem.issueId = item.issueId;
                    systemMessages.add(publishIdItem);
                    // Once the publish-id item is added, the date divider that follows is built
                    // with false instead of the caller's flag.
                    shouldInsertPublishId = false;
                }
                Message2 dateItem = createDateDivider(
                        currentDate,
                        shouldInsertPublishId,
                        item.issueId
                );
                dateItem.issueId = item.issueId;
                systemMessages.add(dateItem);
            } else if (isDifferentDay(previousItem, item)) {
                // If item is itself a date divider, adding another would put two dividers next to
                // each other.
                if (item instanceof DateDividerMessage) {
                    // if item is already a divider no need to insert another
                } else {
                    Message2 dateItem = createDateDivider(
                            currentDate,
                            shouldInsertPublishId,
                            item.issueId
                    );
                    dateItem.issueId = item.issueId;
                    systemMessages.add(dateItem);
                }
            }
        }

        return systemMessages;
    }

    // Messages from the same side within the same minute form one group.
    public final boolean isGroupedWith(Message2 item1, Message2 item2) {
        if (item1 == null || item2 == null) return false;
        if (Utils.isBlank(item2.body)) return false;
        if (isUserMessage(item1) && isUserMessage(item2)
                || item1.fromAgent && item2.fromAgent) {
            long timestamp1 = item1.timestamp;
            long timestamp2 = item2.timestamp;
            final int ONE_MINUTE = 60 * 1000;
            if ((timestamp1 + timeZoneOffset) / ONE_MINUTE != (timestamp2 + timeZoneOffset) / ONE_MINUTE) {
                return false;
            } else {
                if (isUserMessage(item1)) {
                    return isResponseFinished(item1) && isResponseFinished(item2);
                } else {
                    String body1 = item1.getBody();
                    String body2 = item2.getBody();
                    String authorId1 = item1.author.id;
                    String authorId2 = item2.author.id;

                    // Falls back to comparing bodies, so two agent messages without author ids
                    // group when their bodies are equal or both null.
                    if (Utils.isBlank(authorId1) || Utils.isBlank(authorId2)) {
                        if (body1 == null) {
                            return body2 == null;
                        }
                        return body1.equals(body2);
                    }
                    return authorId1.equals(authorId2);
                }
            }
        } else {
            return false;
        }
    }

    public final boolean isDifferentIssue(Message2 item1, Message2 item2) {
        // A null first item counts as the same issue, so the first item of a list never gets a
        // marker. item1's issueId must be non-null for equals.
        if (item1 == null) return false;
        return !item1.issueId.equals(item2.issueId);
    }

    /**
     * Days are counted in local time by adding the offset before dividing. For example, with an
     * offset of 3,600,000 a timestamp at 23:30 UTC falls on the next local day. A null first item
     * is never a different day.
     */
    public final boolean isDifferentDay(Message2 item1, Message2 item2) {
        if (item1 == null) return false;
        final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000;
        long timestamp1 = item1.timestamp;
        long timestamp2 = item2.timestamp;
        return (timestamp1 + timeZoneOffset) / MILLIS_PER_DAY != (timestamp2 + timeZoneOffset) / MILLIS_PER_DAY;
    }

    public final boolean isUserMessage(Message2 message) {
        // A user message is anything neither from an agent nor a system item.
        return !message.fromAgent && !(message instanceof SystemMessage);
    }

    /**
     * Only user text, user response and screenshot steps can count as finished; every other step
     * type returns false, so such items never group as user messages.
     */
    public final boolean isResponseFinished(Message2 message) {
        if (message.stepType == StepType.USER_TEXT
                || message.stepType == StepType.USER_RESP_FOR_TEXT_INPUT
                || message.stepType == StepType.USER_RESP_FOR_OPTION_INPUT) {
            // The cast relies on these step types always being carried by TextMessage instances.
            return ((TextMessage) message).state == 4;
        } else if (message.stepType == StepType.SCREENSHOT) {
            return ((ScreenshotMessage) message).state == 4;
        } else {
            return false;
        }
    }

    /**
     * Repairs dividers around index i and returns true if it removed or inserted an entry. It
     * first drops a divider at i that is followed by nothing or by another divider, then shifts i
     * back one. It then inserts a divider before the entry at i if that entry falls on a different
     * day from the one at i - 1. For example, in [day A msg, divider, divider, day B msg] with i =
     * 1, the divider at 1 is removed and true is returned.
     */
    public boolean fixDividersAt(int i) {
        boolean stopFetching = false;
        Message2 item = getItemAt(i);
        Message2 previousItem = getItemAt(i + 1);

        // Remove a divider that is followed by no item or by another divider.
        if (item instanceof DateDividerMessage
                && (previousItem == null || previousItem instanceof DateDividerMessage)) {
            messages.remove(i);
            i--;
            stopFetching = true;
        }

        item = getItemAt(i);
        previousItem = getItemAt(i - 1);
        // Nothing to insert at the top of the list, past its end, or before an entry that is
        // already a divider.
        if (previousItem == null || item == null || item instanceof DateDividerMessage) {
            return stopFetching;
        }

        if (isDifferentDay(previousItem, item)) {
            Message2 dateDivider = createDateDivider(
                    new Date(item.timestamp),
                    item.timestamp == -1,
                    item.issueId
            );
            messages.add(i, dateDivider);
            stopFetching = true;
        }
        return stopFetching;
    }

    /**
     * Recomputes group flags for items[updateStart..updateEnd], clamped to the list, plus the
     * entry just before that range. It returns the inclusive index range of entries whose flags
     * actually changed, or null if none did. groupStart carries whether the next entry begins a
     * new group. For example, with 5 items, a range of 2 to 3 and only item 3 changing, the result
     * is (3, 3).
     */
    public synchronized Pair<Integer, Integer> computeChangedRange(List<Message2> items, int updateStart, int updateEnd) {
        // Empty range check, nothing to do.
        int count = items.size();
        int start = Math.max(updateStart, 0);
        int lastIndex = count - 1;
        // Clamping lets callers pass index + 1 past the end; an empty list gives end -1, which is
        // below start, so null is returned.
        int end = Math.min(updateEnd, lastIndex);
        if (end < start) return null;

        int min = -1;
        int max = -1;
        boolean groupStart = true;
        // The entry before the range is re-evaluated because whether it ends a group depends on
        // the entry at start.
        if (start > 0) {
            min = start - 1;

            int i = min;
            int j = min + 1;
            Message2 item1 = items.get(i);
            boolean isDifferent = true;
            if (i < 0) {
                isDifferent = false;
            } else if (i == 0) {
                isDifferent = true;
            } else {
                Message2 previousItem0 = messages.get(i - 1);
                Message2 item0 = messages.get(i);
                isDifferent = !isGroupedWith(previousItem0, item0);
            }

            // Update grouping flags for item before updated range.
            groupStart = !isGroupedWith(item1, items.get(j));
            boolean updated = updateItemFlags(item1, isDifferent, /* isLast */ groupStart);

            // The range includes the item before only if its flags changed.
            if (!updated) min = -1;
            max = min;
        }

        // Each entry ends its group when it does not group with the next one, and the next entry
        // then starts a new group.
        for (int i = start; i <= end; i++) {
            Message2 item0 = items.get(i);
            boolean updated;
            // The final entry of the list always ends its group.
            if (i == lastIndex) {
                updated = updateItemFlags(item0, groupStart, /* isLast */ true);
            } else if (isGroupedWith(item0, items.get(i + 1))) {
                updated = updateItemFlags(item0, groupStart, /* isLast */ false);
                groupStart = false;
            } else {
                updated = updateItemFlags(item0, groupStart, /* isLast */ true);
                groupStart = true;
            }
            if (updated) {
                if (min == -1) min = i;
                max = i;
            }
        }
        if (min != -1) {
            return new Pair(min, max);
        }
        return null;
    }

    /**
     * Builds a BooleanPair from the two inputs: divided and grouped give (true, false), divided
     * alone gives (true, isUserMessage), grouped alone gives (false, fromAgent), and neither gives
     * (false, true). It returns whether the item's flags differed from that pair. item.flags must
     * be non-null.
     */
    public final boolean updateItemFlags(Message2 item, boolean isDivided, boolean isGrouped) {
        BooleanPair oldFlags = item.flags;
        BooleanPair newFlags;

        if (isDivided) {
            if (isGrouped) {
                newFlags = new BooleanPair(true, false);
            } else {
                newFlags = new BooleanPair(true, isUserMessage(item));
            }
        } else {
            if (isGrouped) {
                newFlags = new BooleanPair(false, item.fromAgent);
            } else {
                newFlags = new BooleanPair(false, true);
            }
        }

        if (oldFlags.equals(newFlags)) {
            return false;
        }

        // Fields are copied into the existing flags object, so the item keeps the same BooleanPair
        // instance.
        oldFlags.enabled = newFlags.enabled;
        oldFlags.visible = newFlags.visible;
        return true;
    }

    /**
     * Returns null for an id that is not registered, including before the first setIssues.
     */
    public synchronized ConversationItem getIssue(long id) {
        return issuesById.get(id);
    }

    /**
     * Keeps input order; a null collection yields an empty list. The parameter hides the messages
     * field.
     */
    public final synchronized List<Message2> filterDisplayable(Collection<? extends Message2> messages) {
        ArrayList<Message2> newItems = new ArrayList<>();
        if (messages == null) return newItems;

        for (Message2 item : messages) {
            if (item.isDisplayable()) {
                newItems.add(item);
            }
        }
        return newItems;
    }

    /**
     * Collapses each run of consecutive redacted items into the last item of the run, with
     * redactedCount set to the run length. For example, [A, R1, R2, B, R3] becomes [A, R2 (count
     * 2), B, R3 (count 1)].
     */
    public final synchronized List<Message2> collapseGroupedItems(List<Message2> items) {
        ArrayList<Message2> resultMessages = new ArrayList<>();

        if (EditorUtilsKt.isNullOrEmpty(items)) {
            return resultMessages;
        }

        SystemConversationRedactedMessage redactedMessage = null;
        int count = 0;
        for (Message2 item : items) {
            if (item instanceof SystemConversationRedactedMessage) {
                count++;
                redactedMessage = (SystemConversationRedactedMessage) item;
            } else {
                if (redactedMessage != null) {
                    redactedMessage.redactedCount = count;
                    resultMessages.add(redactedMessage);
                    redactedMessage = null;
                    count = 0;
                }
                resultMessages.add(item);
            }
        }

        if (redactedMessage != null) {
            redactedMessage.redactedCount = count;
            resultMessages.add(redactedMessage);
        }
        return resultMessages;
    }

    public final synchronized List<Message2> buildItemsWithDividers(
            List<Message2> items,
            Message2 previousItem,
            boolean shouldInsertPublishId
    ) {
        ArrayList<Message2> newItems = new ArrayList<>();
        final boolean showInfoScreen = sdk.config.getBoolean("showConversationInfoScreen");
        // Inverts the caller's flag: publish-id insertion is requested only when the caller passed
        // false and no previous item is given. setMessages(list, false) therefore requests it for
        // the first item.
        shouldInsertPublishId = !shouldInsertPublishId && previousItem == null;

        for (Message2 item : items) {
            newItems.addAll(createMessageItems(
                    previousItem,
                    item,
                    shouldInsertPublishId,
                    showInfoScreen
            ));
            newItems.add(item);
            // Only the first item of the batch may get the publish-id request.
            shouldInsertPublishId = false;
            previousItem = item;
        }
        return newItems;
    }

    public void addMessage(Message2 message) {
        int index = 0;
        int count = messages.size();
        if (count != 0) {
            // The search result is clamped to 0 through count before inserting.
            index = findInsertIndex(message.timestamp, 0, count - 1);
            if (index < 0) {
                index = 0;
            } else if (index > count) {
                index = count;
            }
        }
        messages.add(index, message);
        fixDividersAt(index);
        computeChangedRange(messages, index - 1, index + 1);
    }

    /**
     * Recursive binary search over [start, end] of the timestamp-ordered list; equal timestamps go
     * after existing ones. For example, inserting 20 into [10, 20, 30] narrows to (1, 2) and
     * returns 2. With start equal to end, the result is start or end + 1.
     */
    public final int findInsertIndex(final long timestamp, final int start, final int end) {
        int mid = start + ((end - start) / 2);
        if (start == mid) {
            long x = messages.get(start).timestamp;
            long y = messages.get(end).timestamp;
            // Insert at start, if timestamp is < start value.
            if (timestamp < x) return start;
            // If timestamp >= end value, insert after end,
            // otherwise before end.
            return timestamp >= y ? end + 1 : end;
        }
        if (messages.get(mid).timestamp <= timestamp) {
            return findInsertIndex(timestamp, mid, end);
        }
        return findInsertIndex(timestamp, start, mid);
    }

    public final SystemDividerMessage createMarkerItem(Date date, boolean strikeOff) {
        // The sort key comes from the formatted date string, not the raw date.
        String dateString = TimeUtils.dateFormatter.format(new Date(date.getTime()));
        SystemDividerMessage markerItem = new SystemDividerMessage(dateString, getSortKey(dateString), strikeOff);
        markerItem.eventDispatcher = sdk;
        markerItem.appContext = platform;
        return markerItem;
    }

    public final DateDividerMessage createDateDivider(Date date, boolean isResponseFinished, Long issueId) {
        String dateString = TimeUtils.dateFormatter.format(new Date(date.getTime()));
        DateDividerMessage dateDivider = new DateDividerMessage(dateString, getSortKey(dateString), isResponseFinished);
        dateDivider.eventDispatcher = sdk;
        dateDivider.appContext = platform;
        dateDivider.issueId = issueId;
        return dateDivider;
    }

    public final long getSortKey(String dateString) {
        // One millisecond below the time that TimeUtils.toMillis parses from the formatted string.
        return TimeUtils.toMillis(dateString) - 1;
    }

    public final ConversationStatus getIssueStatus(Message2 item) {
        ConversationItem conversation = getIssue(item.issueId);
        // Unregistered issues report UNKNOWN rather than null.
        return (conversation == null) ? ConversationStatus.UNKNOWN : conversation.status;
    }

    /**
     * Returns null out of range, so fixDividersAt can probe indices -1 and size without checks.
     */
    public final Message2 getItemAt(int index) {
        if (index < 0 || index >= messages.size()) return null;
        return messages.get(index);
    }

    public void stopLoading() {
        if (listener != null) {
            // Assumes the listener is a ConversationController2 and a non-null host is a
            // ConversationSheetView; other types throw ClassCastException.
            ConversationHost2 host = ((ConversationController2) listener).host;
            if (host != null) {
                ((ConversationSheetView) host).refreshSheet();
            }
        }
    }

    public void refreshView() {
        if (listener != null) {
            listener.onRefreshView();
        }
    }

    /**
     * An empty or null batch schedules LoadPreviousMessagesTask only when shouldInsertPublishId is
     * false. Otherwise the batch is filtered, sorted with MessageComparator, collapsed, given
     * dividers and flags, and queued for prepending.
     */
    public void setMessages(List<Message2> newMessages, boolean shouldInsertPublishId) {
        if (EditorUtilsKt.isNullOrEmpty(newMessages)) {
            if (!shouldInsertPublishId) {
                sdk.execute(new LoadPreviousMessagesTask(this));
            }
            return;
        }

        List<Message2> items = filterDisplayable(newMessages);
        Collections.sort(items, new MessageComparator(this));

        items = collapseGroupedItems(items);

        items = buildItemsWithDividers(items, null, shouldInsertPublishId);
        // Flags are computed within the batch alone; LoadNewerMessagesTask recomputes the seam
        // with the existing list once merged.
        computeChangedRange(items, 0, items.size() - 1);
        if (!EditorUtilsKt.isNullOrEmpty(items)) {
            sdk.execute(new LoadNewerMessagesTask(this, items));
        }
    }

    public void removeMessages(List<Message2> newMessages) {
        // Only displayable items are looked up, and the removal runs as a queued task.
        final List<Message2> items = filterDisplayable(newMessages);
        if (EditorUtilsKt.isNullOrEmpty(items)) return;

        sdk.execute(new Task(4) {
            @Override
            public void run() {
                boolean removedItems = false;
                for (Message2 item : items) {
                    // indexOf matches by equals; items not in the list are skipped.
                    int index = messages.indexOf(item);
                    if (index == -1) continue;
                    messages.remove(index);
                    // After removal, index - 1 and index are the former neighbours, so a divider
                    // left with no item after it is dropped.
                    fixDividersAt(index - 1);
                    computeChangedRange(messages, index - 1, index + 1);
                    removedItems = true;
                }
                // The view is refreshed only if at least one item was actually removed.
                if (removedItems) {
                    stopLoading();
                    refreshView();
                }
            }
        });
    }

    public synchronized void setIssues(List<ConversationItem> issues) {
        // A null or empty list leaves the existing map untouched; otherwise all entries are
        // replaced, and for duplicate ids the last one wins.
        if (EditorUtilsKt.isNullOrEmpty(issues)) return;
        issuesById.clear();
        for (ConversationItem issue : issues) {
            issuesById.put(issue.id, issue);
        }
    }
}
