package storage;

import logging.LogEntry;

/**
 * Where HsLogger's write tasks put log entries.
 */
public interface LogStorage {
    void insert(LogEntry entry, String formattedTime);
}
