package platform;

import android.content.Context;

/**
 * The platform the SDK runs on: the application context and its install settings.
 */
public interface AppContext {
    Context getContext();
}
