/*
 * Presenter for one conversation held in a single field, which load fills from the first row the
 * repository returns. Adding conversations does nothing, history merges only into the conversation
 * with the matching id, and the helper decides whether more can load.
 */
package app.conversation2;

import account.DataStore;
import app.conversation.ConversationController;
import data.ConversationData;
import domain.ExecutionContext;
import java.util.Collections;
import java.util.List;
import message.Message2;
import platform.AppContext;
import repository.SingleConversationRepository;

public class SingleConversationPresenter extends ConversationPresenter {

    public ConversationData conversation;

    public SingleConversationPresenter(AppContext context, ExecutionContext scheduler,
                                       DataStore store, SingleConversationRepository repository,
                                       ConversationHelper helper) {
        super(context, scheduler, store, repository, helper);
    }

    @Override
    public ConversationData getCurrent() {
        // Null until load has run.
        return conversation;
    }

    @Override
    public List<ConversationData> getAll() {
        // An immutable one-element list; before load it holds null.
        return Collections.singletonList(conversation);
    }

    @Override
    public ConversationSummary getFirstSummary() {
        return buildSummary(conversation);
    }

    @Override
    public void add(ConversationData conversation) {
        // Do nothing in single
    }

    @Override
    public synchronized void load() {
        // Takes the first conversation only; an empty result makes get(0) throw.
        List<ConversationData> loaded = repository.dao.readConversations(null, null, repository.ownerId);
        repository.process(loaded);
        conversation = loaded.get(0);
        conversation.messageState = store.state;

        List<Message2> messages = conversation.messages;
        for (Message2 message : messages) {
            message.bind(scheduler, context);
        }
    }

    @Override
    public void notifyChanged() {
        // The only conversation is always marked selected.
        helper.updateSelection(conversation, true);
    }

    @Override
    public void mergeHistory(List<ConversationData> loaded) {
        // Incoming entries with other ids are ignored; matching messages are prepended to the
        // stored list. Requires load to have run, since conversation.id is read.
        for (int i = 0, size = loaded.size(); i < size; i++) {
            ConversationData incoming = loaded.get(i);
            if (conversation.id.equals(incoming.id)) {
                conversation.messages.addAll(0, incoming.messages);
            }
        }
    }

    @Override
    public void setListener(ConversationController listener) {
        ConversationData conversation = this.conversation;
        conversation.messages.listener = listener;
        conversation.refresh();
    }

    @Override
    public boolean hasMore() {
        // Delegates to the helper, whereas the list presenter always answers true.
        return helper.canLoadMore(conversation);
    }

    @Override
    public int getType() {
        return 2;
    }
}
