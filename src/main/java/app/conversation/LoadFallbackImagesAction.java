/*
 * When the message listener has an image configuration, checks the stored local paths of the agent
 * fallback, bot fallback and header images and starts a server fetch for each one that passes the
 * helper check. The three checks are independent, so any subset of the images may be requested in
 * one run. Each fetch gets the app and execution contexts, the listener, that image's URL and a
 * key naming which URL it is.
 */
package app.conversation;

import config.MessageListener;
import app.flow.MessageSyncUtils;
import execution.ExecutionContext;
import platform.AppContext;
import tasks.BackgroundTask;

public class LoadFallbackImagesAction extends BackgroundTask {

    public final ConversationController2 presenter;

    public LoadFallbackImagesAction(ConversationController2 presenter) {
        super(4);
        this.presenter = presenter;
    }

    @Override
    public void execute() {
        AppContext appContext = presenter.appContext;
        ExecutionContext executionContext = presenter.executionContext;
        MessageListener messageListener = executionContext.messageListener;

        // Fetch each image that has no local copy yet
        if (messageListener.hasImageConfig()) {
            if (com.helpshift.util.a_2.a(messageListener.store.getString("agentFallbackImageLocalPath", ""))) {
                // The listener is read again from the execution context for each fetch instead of
                // reusing the local copy taken at the start.
                MessageListener current = executionContext.messageListener;
                MessageSyncUtils.fetchFromServer(appContext, executionContext, current,
                                                       current.getAgentFallbackImageUrl(), "agentFallbackImageUrl");
            }
            if (com.helpshift.util.a_2.a(messageListener.store.getString("botFallbackImageLocalPath", ""))) {
                MessageListener current = executionContext.messageListener;
                MessageSyncUtils.fetchFromServer(appContext, executionContext, current,
                                                       current.getBotFallbackImageUrl(), "botFallbackImageUrl");
            }
            if (com.helpshift.util.a_2.a(messageListener.getHeaderImageLocalPath())) {
                MessageListener current = executionContext.messageListener;
                MessageSyncUtils.fetchFromServer(appContext, executionContext, current,
                                                       current.getHeaderImageUrl(), "headerImageUrl");
            }
        }
    }
}
