/*
 * Plain admin-side text message and the base for admin messages with inputs. clone and copy both
 * route through copyAsText, so a subclass that overrides only copyAsText gets copies of its own
 * type from all three. The timestamp is shown for every instance except AdminFollowUpMessage.
 */
package app.flow;

public class AdminTextMessage extends Message2 {

    public AdminTextMessage(
        String messageId,
        String text,
        String sourceId,
        long messageIndex,
        MessageContext context
    ) {
        super(text, sourceId, messageIndex, context, true, MessageType.ADMIN_TEXT);
        this.messageId = messageId;
    }


    @Override
    public Object clone() {
        return this.copyAsText();
    }

    @Override
    public Message2 copy() {
        return this.copyAsText();
    }

    public AdminTextMessage copyAsText() {
        return new AdminTextMessage(this);
    }

    /**
     * Lets subclasses pass their own MessageType while still marking the message as admin-side.
     */
    public AdminTextMessage(
            String messageId,
            String text,
            String sourceId,
            long messageIndex,
            MessageContext context,
            MessageType messageType
    ) {
        super(text, sourceId, messageIndex, context, true, messageType);
        this.messageId = messageId;
    }

    public AdminTextMessage(AdminTextMessage m) {
        super(m);
    }

    @Override
    public boolean showsTimestamp() {
        return !(this instanceof AdminFollowUpMessage);
    }
}
