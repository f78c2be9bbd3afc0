package data;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The device's push token, kept in the SDK's preferences; pushToken is its in-memory copy.
 */
public class PushTokenStore {
    public final Context context;
    public final Prefs storage;
    public String pushToken;

    public PushTokenStore(Context context) {
        this.context = context;
        this.storage = new Prefs(context.getSharedPreferences("HSJsonData", 0));
    }

    /** The app's label, the title of support notifications. */
    public String getAppName() {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static class Prefs {
        private final SharedPreferences prefs;

        public Prefs(SharedPreferences prefs) {
            this.prefs = prefs;
        }

        public String getString(String key) {
            return prefs.getString(key, null);
        }

        public void putString(String key, String value) {
            prefs.edit().putString(key, value).apply();
        }
    }
}
