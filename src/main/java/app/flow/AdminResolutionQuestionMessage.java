/*
 * Admin text message carrying a choice prompt, built from a title, skippable flag, confirmation
 * and skip texts, choices and style, plus a selected option index. updateFrom adopts the newer
 * message's ChoiceConfig object itself. The copy constructor builds a fresh ChoiceConfig, so
 * copies own their config while merged messages share one. clone, copy and copyAsText all return a
 * copy-constructed instance.
 */
package app.flow;

import java.util.List;

import input.ChoiceConfig;

public class AdminResolutionQuestionMessage extends AdminTextMessage {

    public ChoiceConfig optionInput;
    /**
     * No constructor argument sets this, so a newly built message starts at 0 until a copy or
     * updateFrom supplies it.
     */
    public int optionIndex;

    public AdminResolutionQuestionMessage(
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
        super(messageId, text, sourceId, messageIndex, context, MessageType.ADMIN_RESOLUTION_QUESTION_MESSAGE);
        this.optionInput = new ChoiceConfig(title, isSkipable, conformation, skip, choices, style);
    }

    @Override
    public Object clone() {
        return new AdminResolutionQuestionMessage(this);
    }

    @Override
    public Message2 copy() {
        return new AdminResolutionQuestionMessage(this);
    }

    @Override
    public void updateFrom(Message2 m) {
        super.updateFrom(m);
        if (m instanceof AdminResolutionQuestionMessage) {
            AdminResolutionQuestionMessage x = (AdminResolutionQuestionMessage)m;
            // The reference is taken as is, so later changes to it are seen by both messages.
            optionInput = x.optionInput;
            optionIndex = x.optionIndex;
        }
    }

    @Override
    public AdminTextMessage copyAsText() {
        return new AdminResolutionQuestionMessage(this);
    }

    public AdminResolutionQuestionMessage(AdminResolutionQuestionMessage m) {
        super(m);
        this.optionInput = new ChoiceConfig(m.optionInput);
        this.optionIndex = m.optionIndex;
    }

}
