/*
 * Task that shows the sheet's option list and fills its adapter with the given sections, posted by
 * LoadSectionsTask with its SectionItems. It does nothing without a section host or an adapter.
 */
package app.conversation;

import java.util.List;

import conversation.ui.ConversationSheetView;
import picker.OptionAdapter;
import app.conversation2.ConversationHost2;
import tasks.Task;

public class UpdateSectionsTask  extends Task {

    public final List sections;
    public final SectionLoader owner;

    public UpdateSectionsTask(final SectionLoader owner, final List sections) {
        super(4);
        this.owner    = owner;
        this.sections = sections;
    }

    @Override
    public void execute() {
        final SectionHost fm = owner.sectionHost;
        if(fm != null) {
            final List                   result    = sections;
            final ConversationHost2      host      = ((ConversationController2)fm).host;
            final ConversationSheetView  sheet     = (ConversationSheetView  )host;
            if(sheet.optionAdapter != null) {
                sheet.showOptions();
                final OptionAdapter adapter = sheet.optionAdapter;
                // Clearing before addAll replaces the old options entirely, and notifyChanged then
                // tells the adapter's observers the list changed.
                adapter.options.clear();
                adapter.options.addAll(result);
                adapter.changeNotifier.notifyChanged();
            }
        }
    }
}
