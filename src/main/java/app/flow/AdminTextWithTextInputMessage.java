/*
 * Admin text message asking for free text, with a TextInputConfig built from the label,
 * single-line flag, submit text, regex, confirmation text and input type. A required flag is fixed
 * at construction. attach also hands the execution context to the current TextInputConfig.
 * updateFrom swaps in the other message's config object, whose context is whatever that message
 * had. The copy constructor builds a new config and keeps the required flag.
 */
package app.flow;

import execution.ExecutionContext;
import platform.AppContext;
import input.TextInputConfig;

public class AdminTextWithTextInputMessage extends AdminTextMessage {

    public TextInputConfig textInput;
    /**
     * Final, so updateFrom cannot change it; only the constructors assign it.
     */
    public final boolean required;

    public AdminTextWithTextInputMessage(
            String messageId,
            String text,
            String sourceId,
            long messageIndex,
            MessageContext context,
            String label,
            String confirmationText,
            boolean single_line,
            String submitText,
            String regex,
            int inputType,
            boolean required) {
        super(messageId, text, sourceId, messageIndex, context, MessageType.ADMIN_TEXT_WITH_TEXT_INPUT);
        // The config takes confirmationText after regex, an order that differs from this
        // constructor's parameter list.
        this.textInput = new TextInputConfig(label, single_line, submitText, regex, confirmationText, inputType);
        this.required = required;
    }

    @Override
    public Object clone() {
        return new AdminTextWithTextInputMessage(this);
    }

    @Override
    public Message2 copy() {
        return new AdminTextWithTextInputMessage(this);
    }

    @Override
    public void attach(ExecutionContext ctx, AppContext appCtx) {
        executionContext = ctx;
        appContext = appCtx;
        // Only the config held at this moment receives the context. A config swapped in later by
        // updateFrom keeps its own context.
        textInput.executionContext = ctx;
    }

    @Override
    public void updateFrom(Message2 m) {
        super.updateFrom(m);
        if (m instanceof AdminTextWithTextInputMessage) {
            AdminTextWithTextInputMessage x = (AdminTextWithTextInputMessage)m;
            textInput = x.textInput;
        }
    }

    @Override
    public AdminTextMessage copyAsText() {
        return new AdminTextWithTextInputMessage(this);
    }

    public AdminTextWithTextInputMessage(AdminTextWithTextInputMessage m) {
        super(m);
        this.required = m.required;
        this.textInput = new TextInputConfig(m.textInput);
    }
}
