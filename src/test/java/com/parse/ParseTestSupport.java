package com.parse;

import com.talreza.android.R;
import org.robolectric.RuntimeEnvironment;

/** Parse keeps its setup in statics across the tests of one JVM: start it again on this test's application, as the
 * app's start does. */
public final class ParseTestSupport {
    private ParseTestSupport() {}

    public static void restart() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        if (Parse.isInitialized()) {
            // the app's own start ran before a phone's grant of its normal permissions: no connectivity notifier
            try {
                java.lang.reflect.Field queue = Parse.class.getDeclaredField("eventuallyQueue");
                queue.setAccessible(true);
                queue.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            Parse.destroy();
        }
        org.robolectric.Shadows.shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_NETWORK_STATE,
                android.Manifest.permission.INTERNET);
        Parse.initialize(new Parse.Configuration.Builder(app)
                .applicationId(app.getString(R.string.parse_application_id))
                .server(app.getString(R.string.parse_server_url))
                .build());
    }
}
