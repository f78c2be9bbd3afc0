/*
 * Wraps a raw HashMap of link parameters as a LegacyApi value.
 */
package app.support.search;

import java.util.HashMap;

public final class LinkParams implements LegacyApi {

    public final HashMap params;

    public LinkParams(HashMap params) {
        this.params = params;
    }
}
