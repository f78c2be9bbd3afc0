// Stand-in for the old support-v4 class that slidinguppanel 3.4.0 (built against support-v4, not jetified
// here) calls; forwards to the platform API.
package android.support.v4.view;
import android.view.VelocityTracker;
public final class VelocityTrackerCompat {
    public static float getXVelocity(VelocityTracker t, int id) { return t.getXVelocity(id); }
    public static float getYVelocity(VelocityTracker t, int id) { return t.getYVelocity(id); }
}
