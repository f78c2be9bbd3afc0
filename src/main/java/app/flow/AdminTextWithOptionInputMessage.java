/*
 * Admin text message offering a set of choices, described by a ChoiceConfig built from the title,
 * skip and confirmation texts, choice items and style, plus the chosen option index. updateFrom
 * takes the other message's ChoiceConfig by reference. The copy constructor builds a new one from
 * it, so a copy does not share its config with the original. All three copy methods route to the
 * copy constructor.
 */
package app.flow;

import java.util.List;

import input.ChoiceConfig;

public class AdminTextWithOptionInputMessage extends AdminTextMessage {

    public ChoiceConfig optionInput;
    /**
     * Starts at 0 because the main constructor leaves it unset. Only updateFrom and the copy
     * constructor assign it.
     */
    public int optionIndex;

    public AdminTextWithOptionInputMessage(
            String messageId,
            String text,
            String sourceId,
            long messageIndex,
            MessageContext context,
            String title,
            boolean isSkipable,
            String conformation,
            String skip,
            List<ChoiceConfig.ChoiceItem> choices,
            ChoiceConfig.ChoiceStyle style) {
        super(messageId, text, sourceId, messageIndex, context, MessageType.ADMIN_TEXT_WITH_OPTION_INPUT);
        this.optionInput = new ChoiceConfig(title, isSkipable, conformation, skip, choices, style);
    }

    @Override
    public Object clone() {
        return new AdminTextWithOptionInputMessage(this);
    }

    @Override
    public Message2 copy() {
        return new AdminTextWithOptionInputMessage(this);
    }

    @Override
    public void updateFrom(Message2 m) {
        super.updateFrom(m);
        if (m instanceof AdminTextWithOptionInputMessage) {
            AdminTextWithOptionInputMessage x = (AdminTextWithOptionInputMessage)m;
            optionInput = x.optionInput;
            optionIndex = x.optionIndex;
        }
    }

    @Override
    public AdminTextMessage copyAsText() {
        return new AdminTextWithOptionInputMessage(this);
    }

    public AdminTextWithOptionInputMessage(AdminTextWithOptionInputMessage m) {
        super(m);
        // A fresh ChoiceConfig keeps later edits to the copy from reaching the source message.
        this.optionInput = new ChoiceConfig(m.optionInput);
        this.optionIndex = m.optionIndex;
    }
}
