/*
 * Holds whether the app is in the foreground and passes each change to the registered
 * AppListeners. The flag is set before listeners are notified, so a listener reading isForeground
 * sees the new state.
 */
package lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Whether the app is in the foreground, and who wants to know when that changes.
 */
public class LifecycleTracker {
    public static final LifecycleTracker instance = new LifecycleTracker();
    public static final Object lock = new Object();

    public LifecycleListener listener;
    /**
     * Copy-on-write, so listeners can be added or removed while a notification loop runs over its
     * snapshot.
     */
    public final List<AppListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean foreground;

    public interface AppListener {
        void onAppForeground();

        void onAppBackground();
    }

    public boolean isForeground() {
        return foreground;
    }

    public void onForeground() {
        foreground = true;
        for (AppListener l : listeners) l.onAppForeground();
    }

    public void onBackground() {
        foreground = false;
        for (AppListener l : listeners) l.onAppBackground();
    }
}
