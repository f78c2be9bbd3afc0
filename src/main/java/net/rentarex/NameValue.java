/*
 * Immutable string name and value pair, used for request headers and page items.
 */
package net.rentarex;

public class NameValue {
    public final String name;
    public final String value;

    public NameValue(final String name, final String value) {
        this.name  = name;
        this.value = value;
    }
}
