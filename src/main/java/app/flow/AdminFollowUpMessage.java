package app.flow;

/**
 * A support team message that continues the previous one; it shows no timestamp of its own.
 */
public class AdminFollowUpMessage extends AdminTextMessage {
    public AdminFollowUpMessage(String messageId, String text, String createdAt, long epochTime, MessageContext context) {
        super(messageId, text, createdAt, epochTime, context);
    }
}
