package app.bus;

import java.util.Map;

import events.ConversationEvent;
import events.EventListener;
import execution.ExecutionContext;

/**
 * Delivers SDK events to the listener the app registered (ListenerAssigner), on the posting
 * thread.
 */
public class EventBus {
    private final ExecutionContext container;

    public EventBus(ExecutionContext container) {
        this.container = container;
    }

    public void post(ConversationEvent event, Map<String, Object> data) {
        EventListener listener = container.callbacks.linkListener;
        if (listener != null) {
            listener.onEventOccurred(event.name(), data);
        }
    }
}
