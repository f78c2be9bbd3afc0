/*
 * Presenter that keeps a list of conversations, with the last entry treated as current. Every
 * method that touches the list is synchronized on the presenter. load replaces the list from the
 * repository, add appends a conversation and so makes it current, and mergeHistory prepends
 * history so the current entry stays last.
 */
package app.conversation2;

import account.DataStore;
import app.conversation.ConversationController;
import data.ConversationData;
import domain.ExecutionContext;
import app.editor.util.EditorUtilsKt;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import message.Message2;
import platform.AppContext;
import repository.PagedConversationRepository;

public class MultiConversationPresenter extends ConversationPresenter {

    public List<ConversationData> conversations = new ArrayList<>();

    public MultiConversationPresenter(AppContext context, ExecutionContext scheduler,
                                      DataStore store, PagedConversationRepository repository,
                                      ConversationHelper helper) {
        super(context, scheduler, store, repository, helper);
    }

    @Override
    public synchronized ConversationData getCurrent() {
        // Most recent conversation is the last item in the list
        return conversations.get(conversations.size() - 1);
    }

    @Override
    public synchronized List<ConversationData> getAll() {
        // Returns a copy, so callers can iterate while the presenter changes its own list; the
        // conversation objects themselves are shared.
        return new ArrayList<>(conversations);
    }

    @Override
    public synchronized ConversationSummary getFirstSummary() {
        if (!EditorUtilsKt.isNullOrEmpty(conversations)) {
            return buildSummary(conversations.get(0));
        }
        return null;
    }

    @Override
    public synchronized void load() {
        // Reads every conversation for the owner; the result replaces the current list rather than
        // being merged into it.
        List<ConversationData> loaded = repository.dao.readConversations(null, null, repository.ownerId);
        repository.process(loaded);
        conversations = loaded;

        // Initialize conversation
        for (ConversationData data : loaded) {
            data.messageState = store.state;

            helper.registerConversation(data);

            List<Message2> messages = data.messages;
            for (Message2 message : messages) {
                message.bind(scheduler, context);
            }
        }
    }

    @Override
    public synchronized void notifyChanged() {
        // Marks as selected only the conversations whose id equals the current one; the long is
        // boxed for the equals comparison.
        long selectedId = getCurrent().id;

        for (ConversationData conversation : conversations) {
            boolean selected = conversation.id.equals(selectedId);
            helper.updateSelection(conversation, selected);
        }
    }

    @Override
    public synchronized void add(ConversationData conversation) {
        conversation.presenter = this;
        conversations.add(conversation);
    }

    @Override
    public synchronized void mergeHistory(List<ConversationData> loaded) {
        // Existing conversations get the incoming messages prepended, and unknown ones are
        // inserted at the front in incoming order. For a list [C3] and loaded [C1, C2, C3], the
        // stored C3 gains the incoming C3 messages at its front, and the list becomes [C1, C2,
        // C3], so the current entry stays last.
        Map<Long, ConversationData> map = new HashMap<>();
        for (ConversationData conversation : conversations) {
            map.put(conversation.id, conversation);
        }
        List<ConversationData> newList = new ArrayList<>();
        for (int i = 0, size = loaded.size(); i < size; i++) {
            ConversationData incoming = loaded.get(i);
            ConversationData existing = map.get(incoming.id);
            if (existing != null) {
                existing.messages.addAll(0, incoming.messages);
            } else {
                newList.add(incoming);
            }
        }
        if (!EditorUtilsKt.isNullOrEmpty(newList)) {
            conversations.addAll(0, newList);
        }
    }

    @Override
    public synchronized void setListener(ConversationController listener) {
        // The controller goes onto each message list, then each conversation refreshes; this
        // method does not assign the base class listener field.
        for (ConversationData conversation : conversations) {
            conversation.messages.listener = listener;
            conversation.refresh();
        }
    }

    @Override
    public boolean hasMore() {
        // Always reports more to load, unlike the single presenter.
        return true;
    }

    @Override
    public int getType() {
        return 1;
    }
}
