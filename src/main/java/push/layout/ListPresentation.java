/*
 * Presentation subtype that holds a list of PresentationItem entries and always passes type 1 to
 * its superclass.
 */
package push.layout;

import java.util.List;

import xn.PresentationItem;
import xn.PresentationSpec;

public class ListPresentation extends Presentation
{
    public final List<PresentationItem> items;

    public ListPresentation(PresentationSpec spec, int layoutId, List<PresentationItem> items) {
        super(1);
        this.items = items;
    }
}
