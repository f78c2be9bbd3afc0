/*
 * Admin message that carries prompt, input hint and input value strings alongside its text. It
 * never shows a timestamp, overriding the AdminTextMessage rule. updateFrom copies all three
 * strings from a newer message of the same type, after the base merge. clone, copy and copyAsText
 * all return a copy-constructed instance, so each copy keeps the three strings.
 */
package app.flow;

public class UnsupportedAdminMessageWithInput extends AdminTextMessage {

    public String prompt;
    public String inputHint;
    public String inputValue;

    public UnsupportedAdminMessageWithInput(
            String messageId,
            String text,
            String sourceId,
            long messageIndex,
            MessageContext context,
            String prompt,
            String inputHint,
            String inputValue
    ) {
        super(messageId, text, sourceId, messageIndex, context, MessageType.UNSUPPORTED_ADMIN_MESSAGE_WITH_INPUT);
        this.prompt = prompt;
        this.inputHint = inputHint;
        this.inputValue = inputValue;
    }

    @Override
    public Object clone() {
        return new UnsupportedAdminMessageWithInput(this);
    }

    @Override
    public Message2 copy() {
        return new UnsupportedAdminMessageWithInput(this);
    }

    @Override
    public void updateFrom(Message2 m) {
        super.updateFrom(m);
        // Incoming messages of other types leave the three strings unchanged.
        if (m instanceof UnsupportedAdminMessageWithInput) {
            UnsupportedAdminMessageWithInput x = (UnsupportedAdminMessageWithInput)m;
            prompt = x.prompt;
            inputHint = x.inputHint;
            inputValue = x.inputValue;
        }
    }

    @Override
    public AdminTextMessage copyAsText() {
        return new UnsupportedAdminMessageWithInput(this);
    }

    public UnsupportedAdminMessageWithInput(UnsupportedAdminMessageWithInput m) {
        super(m);
        this.prompt = m.prompt;
        this.inputHint = m.inputHint;
        this.inputValue = m.inputValue;
    }

    @Override
    public boolean showsTimestamp() {
        return false;
    }
}
