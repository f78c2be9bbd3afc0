package events;

/**
 * Events the SDK posts on its EventBus.
 */
public enum ConversationEvent {
    MESSAGE_ADDED, UNREAD_COUNT, AUTH_FAILURE
}
