package app.stats;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts conversation fetches and their failures.
 */
public class StatsTracker {
    public final AtomicInteger fetches = new AtomicInteger();
    public final AtomicInteger failures = new AtomicInteger();
}
