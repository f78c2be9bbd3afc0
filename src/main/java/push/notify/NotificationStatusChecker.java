/*
 * Answers notification queries from a held manager object and the app's target SDK level.
 */
package push.notify;

import android.os.Build;

/**
 * Reports whether notifications are enabled and which permission prompt level applies.
 */
public class NotificationStatusChecker implements NotificationStatus {

    public final androidx.core.app.d_2 notificationManager;
    public final int targetSdkVersion;

    public NotificationStatusChecker(androidx.core.app.d_2 notificationManager, int targetSdkVersion) {
        this.notificationManager = notificationManager;
        this.targetSdkVersion = targetSdkVersion;
    }

    @Override
    public boolean isNotificationsEnabled() {
        return this.notificationManager.b_4.areNotificationsEnabled();
    }

    @Override
    public int getPromptLevel() {
        // Example: a device on API 33 or later gives 3 with target 33 or later and 2 with target
        // 32. Any device below 33 gives 1 whatever the target.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return targetSdkVersion >= Build.VERSION_CODES.TIRAMISU
                ? 3
                : 2;
        }

        return 1;
    }
}
