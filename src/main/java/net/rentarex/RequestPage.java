/*
 * Immutable page holding an index, a label and a list of name-value items.
 */
package net.rentarex;

import java.util.List;

public class RequestPage {
    public final int          index;
    public final String       label;
    public final List<NameValue> items;
    /** The label of a response page is its body. */
    public final String responseString;

    public RequestPage(final int index, final String label, final List<NameValue> items) {
        this.index = index;
        this.label = label;
        this.items = items;
        // responseString is set from label, so both fields always hold the same string.
        this.responseString = label;
    }
}
