package app.support;

import app.init.Core;
import app.support.sdk.SdkRegistry;
import lifecycle.LifecycleTracker;

/** The support SDK keeps its install in statics: forget it, so the next application's start installs it again
 * (tests share one JVM). */
public final class SupportTestSupport {
    private SupportTestSupport() {}

    public static void forget() {
        if (SdkRegistry.core != null) ((Core) SdkRegistry.core).getConversationManager().stopPolling();
        SdkRegistry.core = null;
        SdkRegistry.conversationApi = null;
        SdkRegistry.appContext = null;
        SdkRegistry.installCalled.set(false);
        SdkRegistry.installed.set(false);
        LifecycleTracker.instance.listener = null;
        LifecycleTracker.instance.listeners.clear();
        try {
            java.lang.reflect.Field ready = app.push.SupportBridge.class.getDeclaredField("ready");
            ready.setAccessible(true);
            ready.set(null, false);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
