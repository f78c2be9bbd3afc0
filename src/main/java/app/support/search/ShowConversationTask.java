/*
 * Opens ParentActivity in conversation mode. It copies the config, logs it, strips the contact-us
 * keys, turns the rest into extras, adds fixed flags and the activity's full-screen state, and
 * starts the activity.
 */
package app.support.search;

import android.app.Activity;
import android.content.Intent;

import com.helpshift.support.activities.ParentActivity;

import app.debug.Debug;
import app.debug.DebugEntry;
import app.support.sdk.ScreenUtil;
import app.support2.AppUtil;

import java.util.HashMap;
import java.util.Map;

public final class ShowConversationTask implements Runnable {

  public final Activity activity;
  public final Map config;

  public ShowConversationTask(final Activity activity, final Map config) {
    this.activity = activity;
    this.config = config;
  }

  @Override
  public void run() {
    final Activity activity_ = activity;
    final Map config_ = config;
    // The copy keeps the removals below off the caller's map. A null config throws here.
    final HashMap<String, Object> cmap = new HashMap<String, Object>(config_);
    AppUtil.logVerbose("Helpshift_SupportInter",
                            "Show conversation : ",
                            null,
                            Debug.sink != null ? new DebugEntry[]{new DebugEntry("Config", cmap)} : null);
    final Intent intent = new Intent(activity_, ParentActivity.class);
    intent.putExtra("support_mode", 1);
    intent.putExtra("decomp", true);
    final Map<String, Object> cmap_ = new HashMap<String, Object>(cmap);
    // These two keys are dropped so they never reach the intent.
    cmap_.remove("enableContactUs");
    cmap_.remove("customContactUsFlows");
    // putExtras replaces extras with the same keys. Config entries can therefore override
    // "support_mode" and "decomp", but the extras set after this line always win.
    intent.putExtras(SupportInitializer.toBundle(cmap_));
    intent.putExtra("showInFullScreen",
                    ScreenUtil.isFullScreen(activity_));
    intent.putExtra("isRoot", true);
    intent.putExtra("search_performed", false);
    activity_.startActivity(intent);
  }
}
