package app.support;

import app.init.Core;
import app.support.dispatch.FlushTask;
import app.support.dispatch.TaskDispatchers;
import app.support.sdk.SdkRegistry;
import helpship.Helpship;
import lifecycle.LifecycleTracker;
import org.robolectric.RuntimeEnvironment;

/** The support SDK keeps its install in statics, which the application's start of an earlier test set up (tests share
 * one JVM): forget it and register again on this test's application, as its start does. */
public final class SupportTestSupport {
    private SupportTestSupport() {}

    public static void forget() {
        // the install this application's start queued has run (and found the earlier test's SDK installed)
        TaskDispatchers.instance.execute(new FlushTask(TaskDispatchers.instance));
        if (SdkRegistry.core != null) {
            ((Core) SdkRegistry.core).getConversationManager().stopPolling();
            ((Core) SdkRegistry.core).getConversationManager().conversationStore.issueStore.close();
        }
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
        new Helpship().register(RuntimeEnvironment.getApplication());
    }
}
