/*
 * Holds two constant attribute id arrays: two entries for presentations and five for views.
 */
package push.layout;

public final class StyleableIds
{
    public static final int[] presentationAttrs = {
            16842927,
            16842948
    };

    public static final int[] viewAttrs = {
            16842931,
            16842996,
            16842997,
            2130969411,
            2130969412
    };
}
