/*
 * Deque for a thread pool that inserts offered tasks at the head, so the newest task is taken
 * first.
 */
package app.image;

import java.util.concurrent.LinkedBlockingDeque;

public class LifoTaskQueue<T> extends LinkedBlockingDeque<T> {
    @Override
    public boolean offer(T t) {
        return offerFirst(t);
    }

    @Override
    public T remove() {
        return removeFirst();
    }
}
