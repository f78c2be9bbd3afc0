/*
 * Drives the conversation setup screen from setup state codes by flipping three observable flags,
 * either directly or through posted tasks. The constructor seeds the setup-complete flag, hooks
 * setupInput into its state holder and config fetcher, and registers the presenter for auth
 * errors. handleState first requires the AppContext to be initialized; if it is not, it posts
 * HideSetupTask to reset the flags, otherwise it applies the state. Auth errors close the
 * fragment's presenter on a posted task.
 */
package app.conversation;

import com.helpshift.support.conversations.usersetup.ConversationSetupFragment;
import com.helpshift.support.fragments.SupportFragment;

import java.lang.ref.WeakReference;

import app.support2.AppUtil;
import auth.dispatch.AuthErrorDispatcher;
import core.AppContext;
import core.AppContextImpl;
import domain.ExecutionContext;
import observable.MutableFlag;
import setup.SetupInput;
import setupui.SetupView;
import tasks.Task;

public class ConversationSetupPresenter  implements AuthErrorDispatcher.AuthErrorListener, SetupObserver {

    public AppContext setupModel;
    public SetupInput setupInput;
    public SetupView fragment;
    public ExecutionContext controller;

    public final MutableFlag setupCompleteFlag;
    public final MutableFlag configFlag       ;
    public final MutableFlag retryFlag        ;

    public ConversationSetupPresenter(final AppContext setupModel,
                                      final ExecutionContext controller,
                                      final SetupInput setupInput,
                                      final SetupView fragment
                                      ) {
        this.setupModel = setupModel;
        this.setupInput = setupInput;
        this.fragment   = fragment;
        this.controller = controller;

        this.setupCompleteFlag = new MutableFlag();
        // Starts true only when the state is already 2, the same value handleState(2) sets.
        this.setupCompleteFlag.set((setupInput.getState() == 2));
        this.configFlag = new MutableFlag();
        this.retryFlag = new MutableFlag();

        AppUtil.logVerbose("Helpshift_ConvStpFrg", "Registering for usersetup and config fetch updates: " + setupInput, null, null);

        // Both weak references point at setupInput, not at this presenter, which setupInput holds
        // strongly through setupObserver.
        setupInput.setupStateHolder.observerRef = new WeakReference<>(setupInput);
        setupInput.configFetcher.listenerRef = new WeakReference<>(setupInput);
        setupInput.setupObserver = this;

        // Adds to the list directly, which is the same thing addListener does.
        controller.authErrorDispatcher.listeners.add(this);
    }

    @Override
    public void onAuthError() {
        controller.post(new Task(4) {
            @Override
            public void execute() {
                final SetupView fm = fragment;
                if(fm == null) {
                    return;
                }
                final SupportFragment supportFragment = (SupportFragment)((ConversationSetupFragment)fm).J;
                if(supportFragment.w0 != null) {
                    supportFragment.w0.close();
                }
            }
        });
    }

    public void handleState(int state) {
        // When the context is uninitialized, no state code is applied at all, and the flag reset
        // is posted rather than done inline.
        if(!((AppContextImpl) setupModel).isInitialized()) {
            controller.post(new HideSetupTask(this));
            return;
        }

        // Example: handleState(4) sets configFlag and setupCompleteFlag true and leaves retryFlag
        // as it was; codes outside 1 to 4 change nothing.
        switch(state) {
            case 2:
                setupCompleteFlag.set(true);
                retryFlag.set(false);
                break;
            case 3:
                controller.post(new SetupCompleteTask(this));
                break;
            case 1:
            case 4:
                configFlag.set(true);
                setupCompleteFlag.set(true);
                break;
            default:
                break;
        }
    }
}
