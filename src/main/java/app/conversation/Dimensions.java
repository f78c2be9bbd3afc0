/*
 * Immutable width and height pair; SectionItems holds a list of them per section.
 */
package app.conversation;

public class Dimensions {
    public final int width;
    public final int height;

    public Dimensions(final int width, final int height) {
        this.width  = width;
        this.height = height;
    }
}
