/*
 * setAppSettings merges the given map into the stored settings in one editor batch; keys absent
 * from the map keep their old values.
 */
package app.prefs;

import android.content.SharedPreferences;

import java.util.Map;

/**
 * The SDK's persisted settings, as strings in its preferences under "app_settings.".
 */
public class PreferenceStore {
    private final SharedPreferences prefs;

    public PreferenceStore(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public void setAppSettings(Map<String, Object> settings) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Map.Entry<String, Object> e : settings.entrySet()) {
            // A null value deletes the key instead of storing the text "null", which
            // String.valueOf would produce.
            if (e.getValue() == null) {
                editor.remove("app_settings." + e.getKey());
            } else {
                // Other values keep only their text, e.g. Boolean true becomes "true".
                editor.putString("app_settings." + e.getKey(), String.valueOf(e.getValue()));
            }
        }
        // apply() updates memory at once and writes to disk asynchronously, with no success
        // result.
        editor.apply();
    }
}
