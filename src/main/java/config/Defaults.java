package config;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Notification settings written back after the SDK's data is wiped.
 */
public final class Defaults {
    public static final Map<String, String> values;

    static {
        Map<String, String> map = new HashMap<>();
        map.put("enableInAppNotification", "true");
        map.put("supportNotificationChannelId", "support");
        values = Collections.unmodifiableMap(map);
    }
}
