/*
 * A RouteResult that adds a route URL and a list of ActionEntry items; the list is kept as the
 * passed reference, not copied.
 */
package quarato.model;

import java.util.List;

public class ActionResult extends RouteResult {
    public final String routeUrl;
    public final List<ActionEntry> actions;

    public ActionResult(String key, String routeUrl, boolean enabled, List<ActionEntry> actions) {
        super(key, enabled);
        this.routeUrl = routeUrl;
        this.actions = actions;
    }
}
