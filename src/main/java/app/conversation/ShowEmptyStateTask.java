/*
 * Task that switches the conversation sheet to its empty state, posted by LoadSectionsTask when no
 * choice items remain: the empty view becomes visible and the content view gone.
 */
package app.conversation;

import app.conversation2.ConversationHost2;
import conversation.ui.ConversationSheetView;
import tasks.Task;

public class ShowEmptyStateTask extends Task {

    public final SectionLoader owner;

    public ShowEmptyStateTask(final SectionLoader owner) {
        super(4);
        this.owner = owner;
    }

    @Override
    public void execute() {
        final SectionHost fm = owner.sectionHost;
        if(fm != null) {
            final ConversationHost2 host     = ((ConversationController2)fm).host;
            final ConversationSheetView view = (ConversationSheetView)host;
            // Each view is changed only when its shown state differs from the target.
            if(!view.emptyView.isShown()) {
                view.emptyView.setVisibility(0);
            }
            if(view.contentView.isShown()) {
                view.contentView.setVisibility(8);
            }
        }
    }
}
