/*
 * Closes the FragmentPresenter reached from an attachment preview when an auth error is
 * dispatched. The constructor registers the listener, and each callback posts a task on the
 * ExecutionContext that does the close.
 */
package app.conversation;

import com.helpshift.support.fragments.AttachmentPreviewFragment;
import com.helpshift.support.fragments.SupportFragment;

import app.conversation2.ConversationView;
import auth.dispatch.AuthErrorDispatcher;
import domain.ExecutionContext;
import navigation.FragmentPresenter;
import tasks.Task;

public class AttachmentPreviewListener implements AuthErrorDispatcher.AuthErrorListener {

    /**
     * Not final, so the posted task reads it only when it runs and does nothing if it is null by
     * then.
     */
    public ConversationView fragment;
    public final ExecutionContext controller;

    public AttachmentPreviewListener(final ExecutionContext controller, final ConversationView fragment) {
        this.controller = controller;
        this.fragment   = fragment;
        controller.authErrorDispatcher.addListener(this);
    }

    @Override
    public void onAuthError() {
        controller.post(new Task(4) {
            @Override
            public void execute() {
                final ConversationView fm = fragment;
                if(fm == null) {
                    return;
                }
                // The view must be an AttachmentPreviewFragment whose J is a SupportFragment, else
                // the casts throw; a null presenter is skipped.
                final FragmentPresenter presenter = ((SupportFragment)((AttachmentPreviewFragment)fm).J).w0;
                if(presenter != null) {
                    presenter.close();
                }
            }
        });
    }
}
