/*
 * Runnable that logs out through the core bridge and then writes a verbose log line.
 */
package app.init;

import app.support2.AppUtil;

public final class LogoutTask implements Runnable {
    @Override
    public void run() {
        CoreHolder.delegate.logout();
        AppUtil.logVerbose("Helpshift_CoreInternal", "Logged out.", null, null);
    }
}
