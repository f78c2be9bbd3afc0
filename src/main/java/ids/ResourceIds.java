/*
 * Exposes a static one-element array holding a single integer id.
 */
package ids;

public final class ResourceIds {
    public static final int[] ids = new int[] {
        2130969541
    };
}
