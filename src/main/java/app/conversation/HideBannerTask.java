/*
 * Task that hides the conversation sheet's banner by setting it to View.GONE; it does nothing
 * without a section host or when the banner is already not shown.
 */
package app.conversation;

import app.conversation2.ConversationHost2;
import conversation.ui.ConversationSheetView;
import tasks.Task;

public class HideBannerTask extends Task {

    public final SectionLoader owner;

    public HideBannerTask(final SectionLoader owner) {
        super(4);
        this.owner = owner;
    }

    @Override
    public void execute() {
        final SectionHost fm = owner.sectionHost;
        if(fm != null) {
            // The host must be a ConversationController2 whose host is a ConversationSheetView,
            // else the casts throw.
            final ConversationHost2 host     = ((ConversationController2)fm).host;
            final ConversationSheetView view = (ConversationSheetView)host;
            if(view.bannerView.isShown()) {
                view.bannerView.setVisibility(8);
            }
        }
    }
}
