package app.support.sdk;

import android.app.Activity;
import android.view.WindowManager;

public final class ScreenUtil {
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
