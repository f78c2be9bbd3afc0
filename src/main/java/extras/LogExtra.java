package extras;

/**
 * A key/value pair added to a log line.
 */
public class LogExtra {
    public final String key;
    public final Object value;

    public LogExtra(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String describe() {
        return key + " : " + value;
    }
}
