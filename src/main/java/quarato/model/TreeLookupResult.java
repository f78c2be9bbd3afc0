/*
 * A RouteResult with the same fields as TreeFetchResult: a route URL and a TreeEntry list, stored
 * as the passed reference.
 */
package quarato.model;

import java.util.List;

public class TreeLookupResult extends RouteResult {
    public final String routeUrl;
    public final List<TreeEntry> trees;

    public TreeLookupResult(String key, String routeUrl, boolean enabled, List<TreeEntry> trees) {
        super(key, enabled);
        this.routeUrl = routeUrl;
        this.trees = trees;
    }
}
