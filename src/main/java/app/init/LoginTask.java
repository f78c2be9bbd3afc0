/*
 * Runnable that logs in the given user through the core bridge when the user passes validation,
 * and otherwise logs out instead.
 */
package app.init;

import app.editor.util.Analytics;
import app.support2.AppUtil;
import app.text.StringConcat;

public final class LoginTask implements Runnable {
    public final User user;

    public LoginTask(final User user) {
        this.user = user;
    }

    @Override
    public void run() {
        if (Analytics.isValid(user)) {
            AppUtil.logVerbose("Helpshift_CoreInternal", StringConcat.builder("Login state changed : name : ")
                            .append(user.name)
                            .toString(),
                    null, null);
            CoreHolder.delegate.login(user);
        } else {
            AppUtil.logVerbose("Helpshift_CoreInternal",
                    "Login called with invalid helpshift user,So calling Logout", null, null);
            // An invalid user therefore leaves nobody logged in rather than keeping the earlier
            // identity, as far as logout succeeds.
            CoreHolder.delegate.logout();
        }
    }
}
