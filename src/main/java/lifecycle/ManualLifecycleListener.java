package lifecycle;

import android.app.Application;

/**
 * For apps that report foreground and background themselves, through the tracker.
 */
public class ManualLifecycleListener extends LifecycleListener {
    public ManualLifecycleListener(Application app) {
    }
}
