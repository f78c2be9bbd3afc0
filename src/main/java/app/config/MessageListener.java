/*
 * Merges option values into a thread-safe map and answers boolean lookups from it. It also wraps a
 * preference store in a Storage holder.
 */
package app.config;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.prefs.PreferenceStore;

/**
 * The SDK's configuration: the install and show options in force, read by the screens.
 */
public class MessageListener {
    private final Map<String, Object> settings = new ConcurrentHashMap<>();
    public final Storage storage;

    public MessageListener(PreferenceStore backend) {
        this.storage = new Storage(backend);
    }

    public void applySettings(Map<String, Object> values) {
        for (Map.Entry<String, Object> e : values.entrySet()) {
            // Null values are skipped, so they leave any earlier value for that key in place.
            if (e.getValue() != null) settings.put(e.getKey(), e.getValue());
        }
    }

    public boolean getBoolean(String key) {
        // A missing key or a non-Boolean value gives false.
        return Boolean.TRUE.equals(settings.get(key));
    }

    public static class Storage {
        public final Object backend;

        public Storage(Object backend) {
            this.backend = backend;
        }
    }
}
