/*
 * Task that creates a new local-user text message for the active conversation and sends it. The
 * message is built from the task's conversationId string and the String and Long pair from
 * TimeUtils, then tied to the conversation's local id and given its network state. It is stored,
 * added to the conversation and sent, in that order.
 */
package app.conversation;

import app.conversation2.ConversationHelper;
import app.flow.SessionContext;
import app.flow.TextMessage;
import model.ConversationData;
import common.Pair;
import tasks.Task;
import utils.TimeUtils;

public class SendMessageTask extends Task {

    public final String conversationId;
    public final ConversationController2 owner;

    public SendMessageTask(final ConversationController2 owner, final String conversationId) {
        super(4);
        this.owner          = owner;
        this.conversationId = conversationId;
    }

    @Override
    public void execute() {
        final ConversationHelper dm = owner.conversationHelper;

        // There must be an active conversation; a null one fails when its localId is read.
        final ConversationData conversationData = owner.conversationHolder.getActiveConversation();
        final Pair       idPair            = TimeUtils.getTimestampPair(dm.platform);
        String userId = (String)idPair.first;
        TextMessage requestMessage   = new TextMessage(
        conversationId,
        userId,
        ((Long)idPair.second).longValue(),
        new SessionContext("mobile", "", SessionContext.Role.LOCAL_USER));

        requestMessage.conversationLocalId = conversationData.localId;

        requestMessage.updateOnNetwork(dm.getNetworkState(conversationData));
        dm.messageDao.insert(requestMessage);
        dm.addMessage(conversationData, requestMessage);
        dm.sendTextMessage(conversationData, requestMessage);
    }
}
