/*
 * Immutable pairing of a choice item with its Dimensions list; LoadSectionsTask builds one per
 * chosen item for UpdateSectionsTask.
 */
package app.conversation;

import java.util.List;

import choices.ChoiceConfig.ChoiceItem;

public class SectionItems {
    public final ChoiceItem section;
    public final List<Dimensions> dimensions;

    public SectionItems(final ChoiceItem section, final List<Dimensions> dimensions) {
        this.section    = section   ;
        this.dimensions = dimensions;
    }
}
