package app.support.search;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Map;

import app.init.Core;
import app.support.sdk.SdkRegistry;

/**
 * Finishes the install: applies the install options and marks the SDK usable.
 */
public final class SupportInitializer {
    public static final String LIBRARY_VERSION = "7.0.0";

    public static void setContext(Context context) {
        synchronized (SdkRegistry.lock) {
            if (SdkRegistry.appContext == null) SdkRegistry.appContext = context;
        }
    }

    public static void initialize(Application app, Map<String, Object> config) {
        setContext(app.getApplicationContext());
        Core core = (Core) SdkRegistry.core;
        if (config != null) core.configStore.applySettings(config);
        app.getSharedPreferences("HSJsonData", 0).edit().putString("libraryVersion", LIBRARY_VERSION).apply();
        SdkRegistry.installed.set(true);
        core.getConversationManager().notifyUnreadCountChanged();
    }

    /** The options as intent extras: strings, booleans, numbers and other serializable values. */
    public static Bundle toBundle(Map<String, Object> options) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, Object> e : options.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Serializable) {
                bundle.putSerializable(e.getKey(), (Serializable) value);
            }
        }
        return bundle;
    }
}
