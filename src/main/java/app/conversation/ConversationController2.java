/*
 * Keeps a LiveData list of the active conversation's messages, rebuilt by publish on each manager
 * change or observed message change. start registers with the manager and enqueues a first publish
 * and a fetch. stop unregisters and detaches from the messages. Sending, retrying and that first
 * publish run as tasks on the shared dispatcher.
 */
package app.conversation;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import app.conversation2.ConversationHelper;
import app.flow.Message2;
import app.flow.TextMessage;
import app.support.dispatch.HandlerTaskDispatcher;
import app.support.dispatch.TaskDispatchers;
import conversation.ConversationManager;
import model.ConversationData;

/**
 * The conversation screen's model: the messages to show, sending and retrying on the SDK
 * worker, and marking replies read while the screen is shown.
 */
public class ConversationController2 implements ConversationManager.Listener, Observer {
    public final ConversationManager manager;
    public final ConversationHelper conversationHelper;
    public final ConversationHolder conversationHolder = new ConversationHolder();
    public final HandlerTaskDispatcher executionContext = TaskDispatchers.instance;
    private final MutableLiveData<List<Message2>> messages = new MutableLiveData<>();
    /**
     * Volatile because start and stop set it on the caller's thread, while publish reads it on the
     * dispatcher and in listener callbacks.
     */
    private volatile boolean shown;

    public ConversationController2(ConversationManager manager) {
        this.manager = manager;
        this.conversationHelper = new ConversationHelper(manager);
    }

    public LiveData<List<Message2>> getMessages() {
        return messages;
    }

    /** The screen is shown: listen for changes and fetch the latest replies. */
    public void start() {
        shown = true;
        manager.addListener(this);
        executionContext.enqueue(() -> {
            // Publishing before the fetch lets the screen show the messages already held without
            // waiting on the network.
            publish();
            manager.fetchConversations();
        });
    }

    public void stop() {
        shown = false;
        manager.removeListener(this);
        executionContext.enqueue(() -> {
            ConversationData data = conversationHolder.getActiveConversation();
            // Iterates a copy so that changes to the conversation during the loop cannot disturb
            // it.
            for (Message2 m : new ArrayList<>(data.messages)) {
                m.deleteObserver(this);
            }
        });
    }

    public void sendMessage(String text) {
        executionContext.enqueue(new SendMessageTask(this, text));
    }

    /** Sends a failed or waiting message again. */
    public void retryMessage(final TextMessage message) {
        executionContext.enqueue(() -> {
            ConversationData data = conversationHolder.getActiveConversation();
            // Gives the message the current online state before it is sent again.
            message.updateOnNetwork(conversationHelper.getNetworkState(data));
            conversationHelper.sendTextMessage(data, message);
        });
    }

    @Override
    public void onConversationChanged(ConversationData conversation) {
        publish();
    }

    /** A message's delivery state changed. */
    @Override
    public void update(Observable o, Object arg) {
        publish();
    }

    private void publish() {
        ConversationData data = conversationHolder.getActiveConversation();
        List<Message2> list = new ArrayList<>(data.messages);
        for (Message2 m : list) {
            // Each message is unregistered and then registered again only while shown. After stop,
            // a publish therefore leaves every message unobserved.
            m.deleteObserver(this);
            if (shown) m.addObserver(this);
        }
        // postValue is used because publish runs off the main thread. Several posts before
        // delivery collapse into the latest list.
        messages.postValue(list);
        // Replies are marked read only while the screen is shown.
        if (shown) manager.markRead(data);
    }

    public class ConversationHolder {
        public ConversationData getActiveConversation() {
            return manager.getActiveConversation();
        }
    }
}
