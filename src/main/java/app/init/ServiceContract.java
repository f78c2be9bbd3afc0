package app.init;

import app.support.core.SupportCore;
import conversation.ConversationManager;
import push.PushQueue;

/**
 * What the rest of the SDK asks of a Core beyond its own methods.
 */
public interface ServiceContract extends SupportCore {
    /** The one push token queue of the process. */
    PushQueue pushQueue = new PushQueue();

    default ConversationManager getConversationManager() {
        return ((Core) this).getCoreComponent();
    }

    @Override
    default ConversationManager controller() {
        return getConversationManager();
    }
}
