/*
 * Plain holder for one log record's fields, filled in by HsLogger.enqueue.
 */
package logging;

import extras.LogExtra;

public class LogEntry {

    public String level;
    public LogExtra[] extras;
    public String message;
    public long timestamp;
    public String tag;
    public String deviceId;

}
