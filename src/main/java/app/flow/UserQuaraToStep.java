/*
 * Text message of type USER_SMART_INTENT that carries a list of phrases. All three copy methods go
 * through the copy constructor, and merging replaces the phrases with the update's list.
 */
package app.flow;

import java.util.ArrayList;
import java.util.List;

public class UserQuaraToStep extends TextMessage {

    public List<String> phrases;

    public UserQuaraToStep(UserQuaraToStep step) {
        super(step);
        // The copy gets its own list, so a step whose phrases are null cannot be copied, because
        // the ArrayList constructor throws on null.
        this.phrases = new ArrayList<>(step.phrases);
    }

    @Override
    public Object duplicate() {
        return new UserQuaraToStep(this);
    }

    @Override
    public Message2 copy() {
        return new UserQuaraToStep(this);
    }

    @Override
    public void mergeFrom(Message2 message){
        super.mergeFrom(message);
        if(message instanceof UserQuaraToStep) {
            // Shares the update's list object rather than copying it.
            this.phrases = ((UserQuaraToStep)message).phrases;
        }
    }

    public UserQuaraToStep(List<String> phrases, String content, long timestamp, SessionContext sessionContext) {
        super("", content, timestamp, sessionContext, MessageType.USER_SMART_INTENT);
        // Stored by reference, so later changes the caller makes to the list show up in this step.
        this.phrases = phrases;
    }

    @Override
    public TextMessage copyText() {
        return new UserQuaraToStep(this);
    }
}
