/*
 * Task that makes the conversation sheet's banner View.VISIBLE, mirroring HideBannerTask: it does
 * nothing without a section host or when the banner is already shown.
 */
package app.conversation;

import app.conversation2.ConversationHost2;
import conversation.ui.ConversationSheetView;
import tasks.Task;

public class ShowBannerTask extends Task {

    public final SectionLoader owner;

    public ShowBannerTask(final SectionLoader owner) {
        super(4);
        this.owner = owner;
    }

    @Override
    public void execute() {
        final SectionHost fm = owner.sectionHost;
        if(fm != null) {
            // Needs the same casts as HideBannerTask: a ConversationController2 host holding a
            // ConversationSheetView.
            final ConversationHost2 host     = ((ConversationController2)fm).host;
            final ConversationSheetView view = (ConversationSheetView)host;
            if(!view.bannerView.isShown()) {
                view.bannerView.setVisibility(0);
            }
        }
    }
}
