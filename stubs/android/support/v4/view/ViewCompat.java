// Stand-in for the old support-v4 class that slidinguppanel 3.4.0 (built against support-v4, not jetified
// here) calls; forwards to the platform API.
package android.support.v4.view;
import android.view.View;
public final class ViewCompat {
    public static boolean canScrollHorizontally(View v, int d) { return v.canScrollHorizontally(d); }
    public static boolean canScrollVertically(View v, int d) { return v.canScrollVertically(d); }
    public static void postInvalidateOnAnimation(View v) { v.postInvalidateOnAnimation(); }
    public static void setTranslationY(View v, float y) { v.setTranslationY(y); }
}
