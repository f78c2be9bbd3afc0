/*
 * A RouteResult that adds a route URL, a timestamp and a ModelEntry list. All fields are final,
 * but the list is the caller's own reference.
 */
package quarato.model;

import java.util.List;

public class ModelResult extends RouteResult {
    public final String routeUrl;
    public final long timestamp;
    public final List<ModelEntry> models;

    public ModelResult(String key, String routeUrl, boolean enabled, long timestamp, List<ModelEntry> models) {
        super(key, enabled);
        this.routeUrl = routeUrl;
        this.timestamp = timestamp;
        this.models = models;
    }
}
