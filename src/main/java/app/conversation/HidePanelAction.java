/*
 * Hides the presenter's panel, then asks the presenter to refresh it, so the refresh sees the
 * hidden state.
 */
package app.conversation;

import tasks.BackgroundTask;

public class HidePanelAction extends BackgroundTask {

    public final ConversationController2 presenter;

    public HidePanelAction(ConversationController2 presenter) {
        super(4);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        presenter.panel.setVisible(false);
        presenter.refreshPanel();
    }
}
