package app.support.search;

import android.app.Activity;
import android.content.Intent;

import com.helpshift.support.activities.ParentActivity;

import java.util.HashMap;
import java.util.Map;

import app.support.sdk.ScreenUtil;

/**
 * Opens the FAQ screen (support_mode 0) with the given options.
 */
public final class ShowFaqsTask implements Runnable {
    public final Activity activity;
    public final Map config;

    public ShowFaqsTask(final Activity activity, final Map config) {
        this.activity = activity;
        this.config = config;
    }

    @Override
    public void run() {
        final Intent intent = new Intent(activity, ParentActivity.class);
        intent.putExtra("support_mode", 0);
        intent.putExtras(SupportInitializer.toBundle(new HashMap<String, Object>(config)));
        intent.putExtra("showInFullScreen", ScreenUtil.isFullScreen(activity));
        intent.putExtra("isRoot", true);
        activity.startActivity(intent);
    }
}
