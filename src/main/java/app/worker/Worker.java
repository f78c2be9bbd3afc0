package app.worker;

/**
 * Runs the SDK's tasks one after another off the main thread.
 */
public interface Worker {
    void enqueue(Runnable task);
}
