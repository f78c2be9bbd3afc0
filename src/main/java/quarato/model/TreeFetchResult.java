/*
 * A RouteResult that adds a route URL and a TreeEntry list; the list is stored as the passed
 * reference, not copied.
 */
package quarato.model;

import java.util.List;

public class TreeFetchResult extends RouteResult {
    public final String routeUrl;
    public final List<TreeEntry> trees;

    public TreeFetchResult(String key, String routeUrl, boolean enabled, List<TreeEntry> trees) {
        super(key, enabled);
        this.routeUrl = routeUrl;
        this.trees = trees;
    }
}
