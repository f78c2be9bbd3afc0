/*
 * Counts started activities to tell the tracker in the inherited field when the app enters or
 * leaves the foreground. The constructor registers for the application's activity callbacks, and
 * only start and stop events change the count.
 */
package lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the app's started activities: the first start is the foreground, the last stop the
 * background.
 */
public class AutoLifecycleListener extends LifecycleListener implements Application.ActivityLifecycleCallbacks {
    private int started;

    public AutoLifecycleListener(Application app) {
        app.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // With the post-increment, only the step from 0 to 1 reports the foreground, and the count
        // still moves while no tracker is set.
        if (started++ == 0 && tracker != null) tracker.onForeground();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The started > 0 guard keeps a stop with no counted start, such as one for an activity
        // started before registration, from taking the count to -1.
        if (started > 0 && --started == 0 && tracker != null) tracker.onBackground();
    }

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityResumed(Activity activity) { }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
