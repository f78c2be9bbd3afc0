package storage;

/**
 * Push counts per conversation; data.DataStore is the store.
 */
public interface CounterStore {
}
