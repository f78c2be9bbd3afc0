/*
 * Base for system messages. Each one gets a new MessageContext with "mobile", an empty string and
 * the SYSTEM sender type, is not admin-side, and always shows its timestamp.
 */
package app.flow;

public class SystemMessage extends Message2 {

    public SystemMessage(String text,
                         String sourceId,
                         long messageIndex,
                         MessageType type) {
        super(text, sourceId, messageIndex, new MessageContext("mobile", "", MessageContext.SenderType.SYSTEM), false, type);
    }

    @Override
    public boolean showsTimestamp() {
        return true;
    }

    public SystemMessage(SystemMessage m) {
        super(m);
    }
}
