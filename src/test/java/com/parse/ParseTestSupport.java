package com.parse;

import com.talreza.android.R;
import org.robolectric.RuntimeEnvironment;

/** Parse keeps its setup in statics across the tests of one JVM: start it again on this test's application, as the
 * app's start does. */
public final class ParseTestSupport {
    private ParseTestSupport() {}

    public static void restart() {
        if (Parse.isInitialized()) Parse.destroy();
        android.app.Application app = RuntimeEnvironment.getApplication();
        Parse.initialize(new Parse.Configuration.Builder(app)
                .applicationId(app.getString(R.string.parse_application_id))
                .server(app.getString(R.string.parse_server_url))
                .build());
    }
}
