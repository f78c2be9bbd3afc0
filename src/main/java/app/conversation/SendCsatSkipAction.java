/*
 * Sends a skipped satisfaction response for the current conversation: index 0 and the third
 * argument true, with the stored response.
 */
package app.conversation;

import domain.CsatFeedback;
import app.support2.AppUtil;
import tasks.BackgroundTask;

public class SendCsatSkipAction extends BackgroundTask {

    public final ConversationController2 presenter;
    public final CsatFeedback response;

    public SendCsatSkipAction(ConversationController2 presenter, CsatFeedback response) {
        super(4);
        this.presenter = presenter;
        this.response = response;
    }

    @Override
    public void execute() {
        try {
            presenter.service.sendCsat(presenter.session.getCurrent(), 0, true, response);
        } catch (Exception e) {
            AppUtil.logErrorMessage("Helpshift_ConvsatnlVM", "Error sending csat response");
        }
    }
}
