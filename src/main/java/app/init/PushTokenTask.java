/*
 * Runnable that logs a push token and then registers it with the core bridge.
 */
package app.init;

import android.content.Context;

import app.support2.AppUtil;
import app.text.StringConcat;

public final class PushTokenTask implements Runnable {
    public final String token;
    public final Context context;

    /**
     * The token comes first here, while the bridge call takes the context first.
     */
    public PushTokenTask(final String token, final Context context) {
        this.token = token;
        this.context = context;
    }

    @Override
    public void run() {
        AppUtil.logVerbose("Helpshift_CoreInternal", StringConcat.builder("Registering push token : ")
                .append(token)
                .toString(), null, null);
        CoreHolder.delegate.registerPushToken(context, token);
    }
}
