package app.conversation2;

import java.util.concurrent.atomic.AtomicLong;

import app.flow.Message2;
import app.flow.TextMessage;
import app.support2.AppUtil;
import conversation.ConversationManager;
import errors.ApiException;
import execution.ExecutionContext;
import model.ConversationData;
import platform.AppContext;

/**
 * Adds the user's messages to a conversation and sends them, filing the conversation first when
 * it is new.
 */
public class ConversationHelper {
    public final ExecutionContext container;
    public final AppContext platform;
    public final ConversationManager manager;
    public final MessageDao messageDao = new MessageDao();

    public ConversationHelper(ConversationManager manager) {
        this.manager = manager;
        this.container = manager.container;
        this.platform = manager.platform;
    }

    /** Whether the device is online, so a message can be sent now. */
    public boolean getNetworkState(ConversationData data) {
        return com.helpshift.util.a_2.f(platform.getContext());
    }

    public void addMessage(ConversationData data, Message2 message) {
        data.messages.add(message);
        manager.notifyChanged(data);
    }

    /**
     * Sends the message (TextMessage.send decides by its state). A failure leaves it failed, to
     * be retried by the user.
     */
    public void sendTextMessage(ConversationData data, TextMessage message) {
        try {
            if (message.state == 1) {
                manager.ensureFiled(data);
            }
            message.send(container.userStore.getActiveUser(), data);
        } catch (ApiException e) {
            message.markFailed();
            AppUtil.logError("Helpshift_ConvHelper", "Sending message failed", e);
        }
        manager.notifyChanged(data);
    }

    /** Gives new messages their local ids and the SDK services they send with. */
    public class MessageDao {
        private final AtomicLong nextId = new AtomicLong(1);

        public void insert(Message2 message) {
            message.localId = nextId.getAndIncrement();
            message.setDependencies(container, platform);
        }
    }
}
