package lifecycle;

/**
 * Tells the tracker when the app comes to the foreground or leaves it.
 */
public abstract class LifecycleListener {
    public LifecycleTracker tracker;
}
