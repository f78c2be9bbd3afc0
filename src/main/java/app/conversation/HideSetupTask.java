/*
 * Task posted by handleState when the AppContext is uninitialized: it clears the setup-complete
 * and config flags and sets the retry flag.
 */
package app.conversation;

import tasks.Task;

public class HideSetupTask extends Task {
    public final ConversationSetupPresenter presenter;

    public HideSetupTask(final ConversationSetupPresenter presenter) {
        super(4);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        presenter.setupCompleteFlag.set(false);
        presenter.configFlag.set(false);
        presenter.retryFlag.set(true);
    }
}
