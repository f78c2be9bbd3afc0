package app.conversation2;

/**
 * What a message is sent into: a model.ConversationData.
 */
public interface ConversationInput {
}
