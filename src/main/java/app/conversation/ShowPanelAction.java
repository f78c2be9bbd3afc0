/*
 * Makes the presenter's panel visible, then refreshes it, in the same order as the hide action.
 */
package app.conversation;

import tasks.BackgroundTask;

public class ShowPanelAction extends BackgroundTask {

    public final ConversationController2 presenter;

    public ShowPanelAction(ConversationController2 presenter) {
        super(4);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        presenter.panel.setVisible(true);
        presenter.refreshPanel();
    }
}
