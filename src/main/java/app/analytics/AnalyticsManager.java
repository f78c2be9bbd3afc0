package app.analytics;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the support messages the user sent in this process.
 */
public class AnalyticsManager {
    public final AtomicInteger messagesSent = new AtomicInteger();
}
