/*
 * Asks the presenter's service to show the given conversation data.
 */
package app.conversation;

import data.ConversationData;
import tasks.BackgroundTask;

public class ShowAttachmentAction extends BackgroundTask {

    public final ConversationController2 presenter;
    public final ConversationData data;

    public ShowAttachmentAction(ConversationController2 presenter, ConversationData data) {
        super(4);
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void execute() {
        // Null data is ignored, so callers can queue this action without checking first.
        if (data != null) {
            presenter.service.showAttachment(data);
        }
    }
}
