/*
 * Keeps push counters in memory, keyed by a conversation's local id, in a map that several threads
 * can use at once.
 */
package data;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import counter.CounterValue;
import storage.CounterStore;

/**
 * Push counters by conversation local id, cleared when the conversation is read.
 */
public class DataStore implements CounterStore {
    private final Map<Long, CounterValue> values = new ConcurrentHashMap<>();

    public CounterValue get(Long localId) {
        // ConcurrentHashMap rejects null keys, so a null id returns null without a lookup.
        return localId == null ? null : values.get(localId);
    }

    public void put(Long localId, CounterValue value) {
        // A null localId is not checked here, so the map throws.
        values.put(localId, value);
    }

    public void remove(Long localId) {
        if (localId != null) values.remove(localId);
    }
}
