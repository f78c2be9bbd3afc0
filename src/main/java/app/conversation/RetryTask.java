/*
 * Task that resends a reply to a text-input admin message, then refreshes the reply area's
 * visibility.
 */
package app.conversation;

import app.flow.AdminTextWithTextInputMessage;
import errors.ApiException;
import tasks.Task;

public class RetryTask extends Task {

    public final ConversationController2 owner;
    public final String conversationId;
    public final AdminTextWithTextInputMessage message;

    public RetryTask(final ConversationController2 owner, final String id, final AdminTextWithTextInputMessage message) {
        super(4);
        this.owner          = owner;
        this.conversationId = id;
        this.message        = message;
    }

    @Override
    public void execute() {
        try {
            owner.conversationHelper.sendTextInputReply(owner.conversationHolder.getActiveConversation(), conversationId, message, false);
        } catch(final ApiException aex) {
            // The controller handles the failure and the exception is rethrown, so the visibility
            // update is skipped and the caller still sees the error.
            ConversationController2.handleException(owner, aex);
            throw aex;
        }

        owner.updateReplyVisibility(!owner.replyHidden);
    }
}
