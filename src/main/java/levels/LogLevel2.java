package levels;

/**
 * Stored log levels; HsLogger keeps a level whose value does not exceed its minLevel.
 */
public enum LogLevel2 {
    FATAL(1), ERROR(2), WARN(3);

    private final int value;

    LogLevel2(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
