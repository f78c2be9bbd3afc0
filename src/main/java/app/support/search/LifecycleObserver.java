package app.support.search;

import app.init.Core;
import app.support.sdk.SdkRegistry;
import lifecycle.LifecycleTracker;

/**
 * Polls the support server for replies while the app is in the foreground.
 */
public class LifecycleObserver implements LifecycleTracker.AppListener {
    @Override
    public void onAppForeground() {
        Core core = (Core) SdkRegistry.core;
        if (core != null) core.getConversationManager().startPolling();
    }

    @Override
    public void onAppBackground() {
        Core core = (Core) SdkRegistry.core;
        if (core != null) core.getConversationManager().stopPolling();
    }
}
