/*
 * Task that starts the conversation flow with an empty map once setup completes, going from the
 * presenter's fragment to its SupportFragment's presenter.
 */
package app.conversation;

import com.helpshift.support.conversations.usersetup.ConversationSetupFragment;
import com.helpshift.support.fragments.SupportFragment;

import java.util.HashMap;
import java.util.Objects;

import app.support2.AppUtil;
import navigation.FragmentPresenter;
import tasks.Task;

public class SetupCompleteTask extends Task {

    public final ConversationSetupPresenter presenter;

    public SetupCompleteTask(final ConversationSetupPresenter presenter) {
        super(4);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        // A cleared fragment means the task does nothing.
        if (presenter.fragment == null) {
            return;
        }
        AppUtil.logVerbose("Helpshift_ConvStpVM", "Handling setup complete.", null, null);
        final FragmentPresenter viewModel = ((SupportFragment)(
        (ConversationSetupFragment)presenter.fragment).J).w0;
        // Unlike the auth-error close, a missing presenter here throws NullPointerException
        // instead of being skipped.
        Objects.requireNonNull(viewModel);
        viewModel.startConversationFlow(new HashMap<>());
    }
}
