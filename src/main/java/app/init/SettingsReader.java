/*
 * Reads a long from a settings store, taking the default as the first argument and forwarding it
 * to the store's lookup.
 */
package app.init;

import app.storage.KeyValueStore;

public final class SettingsReader {
    public static long readLong(final long defaultValue, final KeyValueStore appSettings, final String key) {
        return appSettings.getLong(key, defaultValue);
    }
}
