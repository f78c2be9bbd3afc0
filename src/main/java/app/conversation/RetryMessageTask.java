/*
 * Task that retries a failed message in the active conversation. Before an issue is filed, only a
 * smart-intent step or a text message is retried, by giving it delivery state 3 and asking the
 * controller to create a preissue from its body. After filing, and only while retryAllowed is
 * true, the message is resent through ConversationHelper by its type and the reply area's
 * visibility is refreshed.
 */
package app.conversation;

import java.util.List;

import app.flow.AdminAttachmentMessage;
import app.flow.Message2;
import app.flow.TextMessage;
import app.flow.UserAttachmentMessage;
import app.flow.UserQuaraToStep;
import app.conversation2.ConversationHelper;
import app.support2.AppUtil;
import model.ConversationData;
import tasks.Task;

public class RetryMessageTask extends Task {

    public final Message2 message;
    public final ConversationController2 owner;

    public RetryMessageTask(final ConversationController2 owner, final Message2 message) {
        super(4);
        this.owner   = owner;
        this.message = message;
    }

    @Override
    public void execute() {
        final ConversationData data = owner.conversationHolder.getActiveConversation();

        if(!owner.conversationHelper.isIssueFiled(data)) {
            // UserQuaraToStep is tested before TextMessage, so a message that is both takes the
            // step path and passes its phrases; any other type is ignored here.
            if(message instanceof UserQuaraToStep) {
                AppUtil.logVerbose("Helpshift_ConvsatnlVM", "User retrying smart intent message to file preissue.", null, null);
                ((UserQuaraToStep) message).setDeliveryState(3);
                final List<String> phrases = ((UserQuaraToStep) message).phrases;
                AppUtil.logVerbose("Helpshift_ConvsatnlVM", "Trigger preissue creation via User retry", null, null);
                owner.createPreIssue(owner.conversationHolder.getActiveConversation(), message.body, phrases);
            }else if(message instanceof TextMessage) {
                AppUtil.logVerbose("Helpshift_ConvsatnlVM", "User retrying message to file preissue.", null, null);
                ((TextMessage) message).setDeliveryState(3);
                AppUtil.logVerbose("Helpshift_ConvsatnlVM", "Trigger preissue creation via User retry", null, null);
                owner.createPreIssue(owner.conversationHolder.getActiveConversation(), message.body, null);
            }
            // Returns whether or not a preissue was triggered, so nothing below runs until the
            // issue is filed.
            return;
        }

        if(!owner.retryAllowed) {
            return;
        }

        final ConversationHelper dm = owner.conversationHelper;

        if      (message instanceof TextMessage        ) { dm  .sendTextMessage(data, (TextMessage        )message); }
        else if (message instanceof AdminAttachmentMessage) { dm.sendAttachmentMessage(data, (AdminAttachmentMessage)message, false); }
        else if (message instanceof UserAttachmentMessage ) { dm   .sendUserAttachment(data, (UserAttachmentMessage )message); }

        // Runs after the type checks even when no branch matched.
        owner.updateReplyVisibility(owner.replyVisible);
    }
}
