package logging;

import app.support2.AppUtil;

/**
 * Static error logging for Java helpers, through the support log.
 */
public final class Logger {
    public static void logError(String tag, String message, Throwable error) {
        AppUtil.logError(tag, message, error);
    }
}
