// Stand-in for the old support-v4 class that slidinguppanel 3.4.0 (built against support-v4, not jetified
// here) calls; forwards to the platform API.
package android.support.v4.view;
import android.view.MotionEvent;
public final class MotionEventCompat {
    public static int findPointerIndex(MotionEvent e, int id) { return e.findPointerIndex(id); }
    public static int getActionIndex(MotionEvent e) { return e.getActionIndex(); }
    public static int getActionMasked(MotionEvent e) { return e.getActionMasked(); }
    public static int getPointerCount(MotionEvent e) { return e.getPointerCount(); }
    public static int getPointerId(MotionEvent e, int i) { return e.getPointerId(i); }
    public static float getX(MotionEvent e, int i) { return e.getX(i); }
    public static float getY(MotionEvent e, int i) { return e.getY(i); }
}
