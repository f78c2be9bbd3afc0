/*
 * Builds log entries stamped with the offset-adjusted current time and the device id, and submits
 * each to the executor as a LogWriteTask that writes through the storage using the UTC date
 * format. A rejected submission is reported to Logcat and yields null instead of a Future. The
 * helper methods turn throwable arrays and extras into text, and isLoggable gates output on the
 * enabled flag and a level threshold.
 */
package logging;

import android.content.Context;
import android.util.Log;

import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

import extras.LogExtra;
import levels.LogLevel2;
import persist.LogWriteTask;
import storage.ContextLogStorage;
import storage.LogStorage;

public class HsLogger implements LogCore {
    public ThreadPoolExecutor executor;
    public LogStorage storage;
    public long clockOffset;
    public int poolSize = 4;
    public final String logTag = HsLogger.class.getSimpleName();
    public final SimpleDateFormat dateFormat;
    public boolean enabled;
    public boolean active;
    /**
     * A level passes isLoggable only when its value is at most this; it starts at FATAL's value.
     */
    public int minLevel = LogLevel2.FATAL.getValue();
    public final String deviceId;

    public HsLogger(Context ctx, String fileName, String deviceId) {
        storage = new ContextLogStorage(ctx, fileName);
        // UTC keeps written timestamps independent of the device's time zone.
        dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
        dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        this.deviceId = deviceId;
    }

    public final boolean isUnknownHost(Throwable[] th) {
        if (th == null) return false;
        for (int i = 0; i < th.length; i++) {
            if (th[i] instanceof UnknownHostException) {
                return true;
            }
        }
        return false;
    }

    public final String joinExtras(LogExtra[] extras) {
        // Null or empty extras give a single space; otherwise a leading space and then each
        // non-null extra's description followed by a space, so extras describing a and b give " a
        // b ".
        String str = " ";
        if (extras != null && extras.length > 0) {
            StringBuilder sb = new StringBuilder(" ");
            for (LogExtra extra : extras) {
                if (extra != null) {
                    sb.append(extra.describe()).append(" ");
                }
            }
            str = sb.toString();
        }
        return str;
    }

    // Unknown-host failures are recorded by name only, without stack traces.
    public final String stackTraceOf(Throwable[] th) {
        String st = "";
        if (th != null) {
            StringBuilder sb = new StringBuilder();
            if (isUnknownHost(th)) {
                sb.append("UnknownHostException");
            } else {
                // Stack traces are concatenated in array order; a null array gives an empty
                // string.
                for (int i = 0; i < th.length; i++) {
                    sb.append(Log.getStackTraceString(th[i]));
                }
            }
            st = sb.toString();
        }
        return st;
    }

    public final Future enqueue(String level, String message, String tag, LogExtra[] extras) {
        LogEntry entry = new LogEntry();
        entry.level = level;
        entry.extras = extras;
        entry.message = message;
        // clockOffset shifts the device clock, so an offset of 500 stamps an entry made at 1000 ms
        // as 1500.
        entry.timestamp = System.currentTimeMillis() + clockOffset;
        entry.tag = tag;
        entry.deviceId = this.deviceId;
        try {
            // The constructor never assigns executor, so it must be set before enqueue is called.
            return executor.submit(new LogWriteTask(entry, storage, dateFormat));
        } catch (RejectedExecutionException e) {
            Log.e(this.logTag, "Rejected execution of log message : " + entry.message, e);
            return null;
        }
    }

    public final boolean isLoggable(LogLevel2 level) {
        // A disabled logger rejects every level, whatever minLevel holds.
        return enabled && level.getValue() <= minLevel;
    }
}
