/*
 * An abstract base that pairs a route key with an enabled flag, both fixed at construction.
 */
package quarato.model;

public abstract class RouteResult {
    public final String key;
    public final boolean enabled;

    public RouteResult(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }
}
