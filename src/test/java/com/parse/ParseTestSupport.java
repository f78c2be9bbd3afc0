package com.parse;

import com.talreza.android.R;
import org.robolectric.RuntimeEnvironment;

/** Parse keeps its setup in statics across the tests of one JVM: start it again on this test's application, as the
 * app's start does. */
public final class ParseTestSupport {
    private ParseTestSupport() {}

    public static void restart() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        java.util.List<Class<? extends ParseObject>> registered = new java.util.ArrayList<>();
        if (Parse.isInitialized()) {
            // the app's own start ran before a phone's grant of its normal permissions: no connectivity notifier
            try {
                java.lang.reflect.Field queue = Parse.class.getDeclaredField("eventuallyQueue");
                queue.setAccessible(true);
                queue.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            // the subclasses the app's start registered (its data sources) stay registered, as on a phone
            try {
                java.lang.reflect.Field map = ParseObjectSubclassingController.class.getDeclaredField("registeredSubclasses");
                map.setAccessible(true);
                for (Object made : ((java.util.Map<?, ?>) map.get(ParseCorePlugins.getInstance().getSubclassingController())).values())
                    registered.add(((java.lang.reflect.Constructor<?>) made).getDeclaringClass().asSubclass(ParseObject.class));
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
        for (Class<? extends ParseObject> type : registered) ParseObject.registerSubclass(type);
    }
}
