/*
 * System message with empty text that marks a divider. The showDivider flag is final, fixed at
 * construction and carried into every clone and copy.
 */
package app.flow;

public class SystemDividerMessage extends SystemMessage {

    public final boolean showDivider;

    public SystemDividerMessage(
        String sourceId,
        long messageIndex,
        boolean showDivider) {
        super("", sourceId, messageIndex, MessageType.SYSTEM_DIVIDER);
        this.showDivider = showDivider;
    }

    @Override
    public Object clone() {
        return new SystemDividerMessage(this);
    }

    @Override
    public Message2 copy() {
        return new SystemDividerMessage(this);
    }

    public SystemDividerMessage(SystemDividerMessage m) {
        super(m);
        this.showDivider = m.showDivider;
    }
}
