/*
 * Sends a satisfaction response for the session's current conversation through the presenter's
 * service, passing the stored index and response with the third argument false.
 */
package app.conversation;

import domain.CsatFeedback;
import app.support2.AppUtil;
import tasks.BackgroundTask;

public class SendCsatAction extends BackgroundTask {

    public final ConversationController2 presenter;
    public final int index;
    public final CsatFeedback response;

    public SendCsatAction(ConversationController2 presenter, int index, CsatFeedback response) {
        super(4);
        this.presenter = presenter;
        this.index = index;
        this.response = response;
    }

    @Override
    public void execute() {
        try {
            presenter.service.sendCsat(presenter.session.getCurrent(), index, false, response);
        } catch (Exception e) {
            AppUtil.logError("Helpshift_ConvsatnlVM", "Error sending csat response", e);
        }
    }
}
