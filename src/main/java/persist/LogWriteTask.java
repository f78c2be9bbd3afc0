package persist;

import java.text.SimpleDateFormat;
import java.util.Date;

import logging.LogEntry;
import storage.LogStorage;

/**
 * Writes one log entry to storage, its time formatted with the logger's format.
 */
public class LogWriteTask implements Runnable {
    private final LogEntry entry;
    private final LogStorage storage;
    private final SimpleDateFormat dateFormat;

    public LogWriteTask(LogEntry entry, LogStorage storage, SimpleDateFormat dateFormat) {
        this.entry = entry;
        this.storage = storage;
        this.dateFormat = dateFormat;
    }

    @Override
    public void run() {
        storage.insert(entry, dateFormat.format(new Date(entry.timestamp)));
    }
}
