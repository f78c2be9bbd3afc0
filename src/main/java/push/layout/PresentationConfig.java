/*
 * Groups a type number, a Presentation and a PresentationStyle in final fields, each stored as
 * passed in.
 */
package push.layout;

import wn.PresentationStyle;

public class PresentationConfig
{
    public final int type;
    public final Presentation presentation;
    public final PresentationStyle style;

    public PresentationConfig(int type, Presentation presentation, PresentationStyle style) {
        this.type = type;
        this.presentation = presentation;
        this.style = style;
    }
}
