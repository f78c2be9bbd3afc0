/*
 * System message recording how many messages were redacted. The count is kept through clone and
 * copy via the copy constructor.
 */
package app.flow;

public class SystemConversationRedactedMessage extends SystemMessage {

    public int redactedCount;

    public SystemConversationRedactedMessage(String body, long fetchSequence, int redactedCount) {
        // Text is empty; body and fetchSequence fill the next two slots of the SystemMessage
        // constructor.
        super("", body, fetchSequence, MessageType.SYSTEM_CONVERSATION_REDACTED);

        this.redactedCount = redactedCount;
    }

    @Override
    public Object clone() {
        return new SystemConversationRedactedMessage(this);
    }

    @Override
    public Message2 copy() {
        return new SystemConversationRedactedMessage(this);
    }

    public SystemConversationRedactedMessage(SystemConversationRedactedMessage m) {
        super(m);
        this.redactedCount = m.redactedCount;
    }
}
