/*
 * Task that marks setup complete and clears the retry flag, the same as handleState(2); configFlag
 * is left unchanged.
 */
package app.conversation;

import tasks.Task;

public class ShowSetupTask extends Task {
    public final ConversationSetupPresenter presenter;

    public ShowSetupTask(final ConversationSetupPresenter presenter) {
        super(4);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        presenter.setupCompleteFlag.set(true);
        presenter.retryFlag.set(false);
    }
}
