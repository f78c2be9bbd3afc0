/*
 * Holds two constant arrays of attribute ids, one named for the toolbar and one for the theme.
 */
package app.init;

public final class AttrIds {
    public static final int[] toolbarAttrs = {
            2130969138,
            2130969139,
            2130969140,
            2130969155
    };
    public static final int[] themeAttrs = {
            2130969156,
            2130969157,
            2130969174,
    };
}
