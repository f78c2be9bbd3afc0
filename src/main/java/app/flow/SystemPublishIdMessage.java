/*
 * System message carrying a body and a publishIdEnabled flag. The flag is copied by the copy
 * constructor that both clone and copy use.
 */
package app.flow;

public class SystemPublishIdMessage extends SystemMessage {

    /**
     * Not final, unlike SystemDividerMessage's flag, so it can be changed after construction.
     */
    public boolean publishIdEnabled;

    public SystemPublishIdMessage(
        String body,
        String sourceId,
        long messageIndex,
        boolean publishIdEnabled) {
        super(body, sourceId, messageIndex, MessageType.SYSTEM_PUBLISH_ID);
        this.publishIdEnabled = publishIdEnabled;
    }


    @Override
    public Object clone() {
        return new SystemPublishIdMessage(this);
    }

    @Override
    public Message2 copy() {
        return new SystemPublishIdMessage(this);
    }

    public SystemPublishIdMessage(SystemPublishIdMessage m) {
        super(m);
        this.publishIdEnabled = m.publishIdEnabled;
    }
}
