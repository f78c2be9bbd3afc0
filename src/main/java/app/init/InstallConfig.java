/*
 * Carries install options for Installer, which reads only the in-app notification flag and the
 * notification icon from this object.
 */
package app.init;

import java.util.Map;

public class InstallConfig {
    public InstallConfig(boolean enableInAppNotification,
                         int notificationIcon,
                         int notificationSound,
                         int logoResId,
                         boolean enableFullPrivacy,
                         boolean requireEmail,
                         String conversationPrefillText,
                         boolean enableInboxPolling,
                         boolean enableDefaultConversationalFiling,
                         int screenOrientation,
                         String sdkType,
                         Map<String, Object> configMap) {
        this.inAppNotificationEnabled = enableInAppNotification;
        // Installer treats an icon of 0 as no icon and leaves it out of the config map.
        this.notificationIcon = notificationIcon;
    }

    public final boolean inAppNotificationEnabled;
    public final int notificationIcon;
}
