/*
 * Hands each element, in list order, to the screen helper's removeItem; an element that is not
 * ConversationData throws ClassCastException partway through.
 */
package app.conversation;

import java.util.List;
import model.ConversationData;
import tasks.Task;

public class RemoveItemsTask extends Task {

    public final ConversationController2 screen;
    public final List items;

    public RemoveItemsTask(final ConversationController2 screen, final List items) {
        super(4);
        this.screen = screen;
        this.items = items;
    }

    @Override
    public void run() {
        for (Object obj : items) {
            screen.helper.removeItem((ConversationData) obj);
        }
    }
}
