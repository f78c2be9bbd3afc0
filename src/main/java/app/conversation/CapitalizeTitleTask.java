/*
 * Task that sets the controller's title from the given string with only its first character
 * upper-cased, e.g. "refund policy" becomes "Refund policy", but only when the helper check holds
 * for the current title and not for the new one.
 */
package app.conversation;

import tasks.Task;

public class CapitalizeTitleTask extends Task {
    public final String title;
    public final FaqController owner;

    public CapitalizeTitleTask(final FaqController owner, final String title) {
        super(4);
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void execute() {
        if (com.helpshift.util.a_2.a(owner.title.getValue()) && !com.helpshift.util.a_2.a(title)) {
            String capitalized = title.substring(0, 1).toUpperCase() + title.substring(1);
            owner.title.setValue(capitalized);
        }
    }
}
