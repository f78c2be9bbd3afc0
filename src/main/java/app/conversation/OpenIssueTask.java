/*
 * Finds the stored conversation data whose issue id matches issueId and, if found, submits a
 * SelectFaqSuggestionTask to the screen's helper with the FAQ list message, text and extra. The
 * scan is linear and stops at the first match; if nothing matches, nothing is submitted.
 */
package app.conversation;

import app.conversation2.SelectFaqSuggestionTask;
import app.flow.FaqListMessage;
import model.ConversationData;
import tasks.Task;

public class OpenIssueTask extends Task {

    public final ConversationController2 screen;
    public final Long issueId;
    public final FaqListMessage conversation;
    public final String text;
    public final String extra;

    public OpenIssueTask(
            final ConversationController2 screen,
            final Long issueId,
            final FaqListMessage conversation,
            final String text,
            final String extra
    ) {
        super(4);
        this.screen = screen;
        this.issueId = issueId;
        this.conversation = conversation;
        this.text = text;
        this.extra = extra;
    }

    @Override
    public void run() {
        ConversationData conversationData = null;
        for (ConversationData data : screen.dataStore.getAll()) {
            // Long.equals compares values, so boxed ids match even when they are different
            // objects; each stored data must have a non-null issueId.
            if (data.issueId.equals(issueId)) {
                conversationData = data;
                break;
            }
        }

        if (conversationData != null) {
            screen.helper.submit(new SelectFaqSuggestionTask(
                    screen.helper,
                    conversation,
                    conversationData,
                    text,
                    extra
            ));
        }
    }
}
