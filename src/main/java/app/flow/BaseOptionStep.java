/*
 * Abstract attachment message that adds a name and a label. The copy constructor takes both
 * fields, while merging an update takes only the label.
 */
package app.flow;

public abstract class BaseOptionStep extends AbstractAttachmentMessage {
    public String name;
    public String label;


    public BaseOptionStep(BaseOptionStep step) {
        super(step);
        label = step.label;
        name = step.name;
    }

    public BaseOptionStep(String id, String sessionId, long timestamp, SessionContext sessionContext, String content, String daction, String label, String src, int status, boolean replied, boolean instance, MessageType type) {
        super(id, sessionId, timestamp, sessionContext, status, src, content, daction, replied, instance, type);
        this.label = label;
    }

    @Override
    public void mergeFrom(Message2 updated){
        super.mergeFrom(updated);
        // Only another BaseOptionStep supplies a label. For any other message kind the label keeps
        // its current value after the base merge.
        if(updated instanceof BaseOptionStep) {
            label = ((BaseOptionStep)updated).label;
        }
    }
}
