/*
 * Task that sets the controller's locale only when it differs from the current value, so an equal
 * locale triggers no setValue.
 */
package app.conversation;

import tasks.Task;

public class SetLocaleTask extends Task {
    public final FaqController owner;
    public final String locale;

    public SetLocaleTask(final FaqController owner, final String locale) {
        super(4);
        this.owner  = owner;
        this.locale = locale;
    }

    @Override
    public void execute() {
        // The current value must not be null.
        if (!owner.locale.getValue().equals(locale)) {
            owner.locale.setValue(locale);
        }
    }
}
