/*
 * Holds a string value with a timestamp and an enabled flag; the constructor's key argument is not
 * stored.
 */
package app.network;

public class StampedValue {
    public final String value;
    public final long timestamp;
    public final boolean enabled;

    public StampedValue(String key, String value, long timestamp, boolean enabled) {
        this.value = value;
        this.timestamp = timestamp;
        this.enabled = enabled;
    }
}
