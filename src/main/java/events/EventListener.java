package events;

import java.util.Map;

/**
 * Receives the SDK's events (ConversationEvent names) with their data.
 */
public interface EventListener {
    void onEventOccurred(String eventName, Map<String, Object> data);
}
