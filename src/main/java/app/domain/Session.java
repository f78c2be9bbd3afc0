package app.domain;

/**
 * The current SDK session: when it started.
 */
public class Session {
    public final long startedAt = System.currentTimeMillis();
}
