/*
 * Runnable that hands a received push intent and its context to the core bridge.
 */
package app.init;

import android.content.Context;
import android.content.Intent;

import app.support2.AppUtil;

public final class PushHandlerTask implements Runnable {
    public final Context context;
    public final Intent intent;

    public PushHandlerTask(final Context context, final Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        AppUtil.logVerbose("Helpshift_CoreInternal", "Handling push", null, null);
        // The log line is written before delegating, so it appears even if handling throws.
        CoreHolder.delegate.handlePush(context, intent);
    }
}
