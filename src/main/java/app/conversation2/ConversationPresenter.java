/*
 * Shared presenter logic for a conversation screen: subclasses decide how conversations are
 * stored, and this base builds summaries and list items from them, passes poller and status
 * callbacks to the attached view model, and merges loaded history. Loaded conversations flow
 * through onConversationsLoaded, which prepares each message through the helper, hands the batch
 * to the subclass mergeHistory and then to the view model, and then clears the loading flag. The
 * listener field is cast to ConversationController2 and the context to ConversationApi wherever
 * they are used, so both must be those types at runtime. startPolling registers this presenter
 * with the shared poller while holding the poller's own lock.
 */
package app.conversation2;

import account.DataStore;
import analytics.ConversationEvent;
import com.helpshift.util.a_2;
import app.conversation.ConversationController;
import app.conversation.ConversationController2;
import app.conversation.ShowStateAction;
import data.ConversationData;
import domain.ExecutionContext;
import app.editor.util.EditorUtilsKt;
import helpers.ConversationUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import message.Message2;
import platform.AppContext;
import platform.ConversationApi;
import repository.ConversationRepository;
import result.Result;
import status.ConversationStatus;
import app.support2.AppUtil;
import sync.MessageListener;

public abstract class ConversationPresenter implements ConversationHost, MessagePoller.PollListener {

    public AppContext context;
    public ExecutionContext scheduler;
    public DataStore store;
    public MessageListener syncState;
    /**
     * May be null; isPolling and startPolling check it before use.
     */
    public MessagePoller poller;
    public ConversationHelper helper;
    /**
     * Null until a controller is attached; each callback here checks for null and then casts it to
     * ConversationController2.
     */
    public ConversationController listener;
    public ConversationRepository repository;
    /**
     * Cleared at the end of both paths of onConversationsLoaded; nothing in this class sets it to
     * true.
     */
    public AtomicBoolean loading = new AtomicBoolean(false);

    public ConversationPresenter(AppContext context, ExecutionContext scheduler,
                                 DataStore store, ConversationRepository repository,
                                 ConversationHelper helper) {
        this.context = context;
        this.scheduler = scheduler;
        this.store = store;
        this.repository = repository;
        // Sync state comes from the scheduler rather than from a separate argument, so isPolling
        // and startPolling read the scheduler's message listener.
        this.syncState = scheduler.messageListener;
        this.helper = helper;
    }

    public abstract int getType();
    public abstract void setListener(ConversationController listener);
    public abstract boolean hasMore();
    public abstract ConversationData getCurrent();
    public abstract List<ConversationData> getAll();
    public abstract void load();
    public abstract void mergeHistory(List<ConversationData> conversations);
    public abstract ConversationSummary getFirstSummary();
    public abstract void notifyChanged();
    public abstract void add(ConversationData conversation);

    /**
     * Picks a (conversation id, message id) pair. It uses the first message when messages are in
     * memory, and a message chosen from fetched history when history still needs loading.
     * Otherwise it puts the conversation id in both slots. Returns null for a null conversation.
     */
    public ConversationSummary buildSummary(ConversationData conversation) {
        if (conversation == null) {
            return null;
        }
        String conversationId = conversation.publishId;
        List<Message2> messages = conversation.messages;

        // Messages already present: use the first one
        if (!EditorUtilsKt.isNullOrEmpty(messages)) {
            String messageId = messages.get(0).messageId;
            return new ConversationSummary(conversationId, messageId);
        }

        // History not loaded yet: fetch the stored messages
        if (!conversation.historyLoaded && helper.shouldFetchHistory(conversation)) {
            // Blocking fetch through the platform service; the context must implement
            // ConversationApi or the cast throws.
            Result result = ((ConversationApi) context).getService().fetchMessages(conversation.id);

            // On a failed fetch the in-memory list is used instead. That list is null or empty
            // here, because the first branch already returned for a non-empty list, so the
            // conversation id is chosen.
            List<Message2> loaded = messages;
            if (result.success) {
                loaded = (List<Message2>) result.value;
            }

            String messageId;

            if (EditorUtilsKt.isNullOrEmpty(loaded)) {
                messageId = conversationId;
            } else {
                // Sorted in place before the backward scan, so the pick depends on the order this
                // sort gives.
                ConversationUtils.sort(loaded);

                // Take the message following the last visible one, if any
                String lastVisible = "";
                final int index = loaded.size() - 1;
                for (int i = index; i >= 0; i--) {
                    Message2 message = loaded.get(i);
                    if (message.hidden) {
                        continue;
                    }
                    if (i < index) {
                        lastVisible = loaded.get(i + 1).messageId;
                    }
                    break;
                }
                messageId = lastVisible;
            }
            // When a_2.a holds for the chosen id, the conversation id is used instead.
            if (a_2.a(messageId)) {
                messageId = conversationId;
            }
            return new ConversationSummary(conversationId, messageId);
        }

        return new ConversationSummary(conversationId, conversationId);
    }

    /**
     * Turns off the loading indicator in all cases. It queues a ShowStateAction and records
     * stateShown only when all of these hold: the platform is connected, no resolution is pending,
     * input is unlocked, the current conversation is open for reply, and either CSAT is enabled or
     * the conversation has ended.
     */
    public void onPollFailure() {
        if (listener != null) {
            ConversationController2 viewModel = (ConversationController2) listener;
            AppUtil.logError("Helpshift_ConvsatnlVM", "On conversation inbox poll failure");
            viewModel.setLoading(false);

            if (((ConversationApi) viewModel.platform).isConnected() && !viewModel.isPendingResolution
                    && !viewModel.inputState.locked && viewModel.presenter.getCurrent().isOpenForReply()
                    && (viewModel.csatEnabled || viewModel.presenter.getCurrent().isEnded())) {
                viewModel.actionQueue.enqueue(new ShowStateAction(viewModel));
                viewModel.stateShown = true;
            }
        }
    }

    /**
     * Builds one item per conversation, using its position in getAll's order as the index; a null
     * or empty list gives an empty result.
     */
    public List<ConversationItem> getItems() {
        List<ConversationData> data = getAll();

        List<ConversationItem> items = new ArrayList<>();
        if (EditorUtilsKt.isNullOrEmpty(data)) {
            return items;
        }
        for (int i = 0, size = data.size(); i < size; i++) {
            ConversationData conversation = data.get(i);
            ConversationItem item = new ConversationItem(conversation.id, i, conversation.publishId, conversation.title,
                    conversation.unreadCount, conversation.isEnded(), conversation.status, conversation.historyLoaded);
            items.add(item);
        }
        return items;
    }

    /**
     * Matches by identity first, then by conversationId, then by fallbackId. The key is chosen
     * from the current conversation only: if a_2.a holds for current's conversationId, fallbackId
     * is tried, and if it holds for that too the result is false. String.equals returns false when
     * the other conversation's key is null.
     */
    public boolean isSameConversation(ConversationData conversation) {
        if (conversation == null) {
            return false;
        }
        ConversationData current = getCurrent();
        if (current == null) {
            return false;
        }

        if (current == conversation) {
            return true;
        }
        if (!a_2.a(current.conversationId)) {
            return current.conversationId.equals(conversation.conversationId);
        }
        if (!a_2.a(current.fallbackId)) {
            return current.fallbackId.equals(conversation.fallbackId);
        }
        return false;
    }

    public boolean isPolling() {
        // Polling counts only while a poller exists, reports running, and sync is enabled.
        return poller != null && poller.running && syncState.isEnabled();
    }

    public boolean isActive() {
        return listener != null && ((ConversationController2) listener).isVisible;
    }

    /**
     * Updates the view model for a new status. For a conversation that has not ended, the locals
     * start as footer mode 2, refresh UI, disable reply and not awaiting resolution; each branch
     * overrides some of them, and they are applied together at the end. For an ended conversation,
     * only RESOLUTION_ACCEPTED and REJECTED change state.
     */
    public void onStatusChanged(ConversationStatus status) {
        if (listener != null) {
            ConversationController2 viewModel = (ConversationController2) listener;
            if (!viewModel.presenter.getCurrent().isEnded()) {
                AppUtil.logDebug("Helpshift_ConvsatnlVM", "Changing conversation status to: " + status, null, null);
                ConversationData current = viewModel.presenter.getCurrent();
                // The in-progress and RESOLUTION_REJECTED branches keep footer mode 2; every other
                // branch sets it to -1.
                int footerMode = 2;
                boolean updateUi = true;
                boolean disableReply = true;
                boolean awaitingResolution = false;
                // In progress is the only case that leaves replies enabled.
                if (ConversationUtils.isInProgress(status)) {
                    viewModel.hideResolutionViews();
                    disableReply = false;
                } else if (status == ConversationStatus.RESOLUTION_REQUESTED) {
                    if (current.pendingClose) {
                        viewModel.confirmButton.setVisible(false);
                        viewModel.updateReplyVisibility();
                        viewModel.resolutionPrompt.setVisible(false);
                        viewModel.replyFooter.setState(1);
                    } else if (viewModel.config.isResolutionEnabled()) {
                        viewModel.confirmButton.setVisible(false);
                        viewModel.updateReplyVisibility();
                        viewModel.resolutionPrompt.setVisible(true);
                        viewModel.replyFooter.setState(1);
                    }
                    if (!viewModel.replyInput.visible) {
                        viewModel.showReplyInput();
                    }
                    updateUi = false;
                    footerMode = -1;
                } else if (status == ConversationStatus.REJECTED) {
                    viewModel.onConversationRejected();
                    awaitingResolution = true;
                    footerMode = -1;
                } else if (status == ConversationStatus.RESOLUTION_ACCEPTED
                        || status == ConversationStatus.RESOLUTION_EXPIRED) {
                    viewModel.renderer.setReplyText("");
                    // The helper chooses between footer 4, sent with a CSAT_REQUESTED event, and
                    // footer 3.
                    if (viewModel.helper.shouldRequestCsat(current)) {
                        viewModel.showFooter(4);
                        viewModel.sendEvent(ConversationEvent.CSAT_REQUESTED);
                    } else {
                        viewModel.showFooter(3);
                    }
                    footerMode = -1;
                } else if (status == ConversationStatus.RESOLUTION_REJECTED) {
                    viewModel.renderer.setResolutionVisible(false);
                    viewModel.hideResolutionViews();
                    ConversationHelper viewModelHelper = viewModel.helper;
                    // The flag is set first; the helper callback runs only when the stored status
                    // already equals RESOLUTION_REJECTED.
                    current.resolutionRejected = true;
                    if (current.status == ConversationStatus.RESOLUTION_REJECTED) {
                        viewModelHelper.onResolutionRejected(current);
                    }
                } else {
                    // ARCHIVED, AUTHOR_MISMATCH, and CLOSED with pendingClose each pick a footer;
                    // any other status changes only the shared settings below.
                    if (status == ConversationStatus.ARCHIVED) {
                        viewModel.showFooter(5);
                    } else if (status == ConversationStatus.AUTHOR_MISMATCH) {
                        viewModel.showFooter(6);
                    } else if (status == ConversationStatus.CLOSED && current.pendingClose) {
                        viewModel.showFooter(3);
                    }
                    footerMode = -1;
                }
                if (updateUi) {
                    viewModel.updateUi();
                }
                if (disableReply) {
                    viewModel.setReplyEnabled(false);
                }
                viewModel.renderer.footerMode = footerMode;
                viewModel.awaitingResolution = awaitingResolution;
                // When CSAT is enabled, the banner is hidden after every status change on a
                // conversation that has not ended.
                if (viewModel.csatEnabled) {
                    viewModel.csatBanner.setVisible(false);
                }
            } else {
                // Both handled statuses clear isPendingResolution before updating the UI.
                switch (status) {
                    case RESOLUTION_ACCEPTED:
                        viewModel.isPendingResolution = false;
                        viewModel.showFooter(3);
                        viewModel.updateUi();
                        break;
                    case REJECTED:
                        viewModel.isPendingResolution = false;
                        viewModel.clearReply();
                        viewModel.onConversationRejected();
                        viewModel.updateUi();
                        break;
                    default:
                        break;
                }
                // Runs for every status in the ended branch, including ones the switch ignores.
                viewModel.refreshState();
            }
        }
    }

    /**
     * Receives a loaded batch of conversations; the success flag is passed through unchanged to
     * the view.
     */
    public void onConversationsLoaded(List<ConversationData> conversations, boolean success) {
        if (listener != null) {
            ((ConversationController2) listener).historyLoading.setState(1);
        }

        // Nothing loaded: show an empty list
        if (EditorUtilsKt.isNullOrEmpty(conversations)) {
            // Loading is cleared on this early return as well as at the end.
            loading.set(false);
            if (listener != null) {
                ((ConversationController2) listener).displayConversations(new ArrayList<ConversationData>(), success);
            }
            return;
        }

        List<ConversationData> filtered = new ArrayList<>();

        // Every conversation in the batch is kept and collected after its messages are prepared.
        for (ConversationData loaded : conversations) {
            loaded.messageState = store.state;
            // Computed once per conversation, before its messages are processed, and applied to
            // each of them.
            boolean updateSelection = isSameConversation(loaded) && helper.isSelectedConversation(getCurrent());

            helper.prepareConversation(loaded);
            List<Message2> messages = loaded.messages;

            for (Message2 message : messages) {

                // Bind data to item
                message.bind(helper.scheduler, helper.context);

                // Update message state and sending status
                helper.applyMessageState(message, updateSelection);

                helper.onMessageProcessed(loaded, message);
            }

            // Add item to list
            filtered.add(loaded);
        }

        // Merged into the subclass storage before the view receives the batch, so getCurrent and
        // getAll already reflect it when displayConversations runs.
        mergeHistory(filtered);

        if (listener != null) {
            ((ConversationController2) listener).displayConversations(filtered, success);
        }

        // Cleared only after merging and display.
        loading.set(false);
    }

    /**
     * Starts polling only when a poller exists, the current conversation has not ended, and sync
     * is enabled. getCurrent is consulted only when the poller is non-null, and in that case it
     * must not return null.
     */
    public void startPolling() {
        // Start poller to check for new updates
        ConversationData current = getCurrent();
        boolean active = poller != null && !current.isEnded() && syncState.isEnabled();
        if (active) {
            MessagePoller poller = this.poller;
            String conversationId = current.conversationId;
            // The lock makes the check and registration one step against other code that locks the
            // poller. If a listener is already set, nothing happens, so repeated calls start a
            // single task.
            synchronized (poller) {
                if (poller.listener == null) {
                    poller.listener = this;
                    poller.conversationId = conversationId;
                    poller.stopRequested = false;
                    poller.completed = false;
                    ExecutionContext pollerScheduler = poller.scheduler;
                    // Each start increments the generation, so the new task gets a number distinct
                    // from earlier tasks.
                    MessagePoller.PollTask task = poller.new PollTask(poller.generation.incrementAndGet());
                    pollerScheduler.worker.post(task).start();
                }
            }
        }
    }
}
