/*
 * Stores the chosen item in the form's attachment field, notifies the field and passes it to the
 * form view, then sets the attach button's visibility from the form config.
 */
package app.conversation;

import items.SelectedItem;
import tasks.BackgroundTask;

public class ConfirmIssueAction extends BackgroundTask {

    public final ConversationFormModel state;
    public final SelectedItem issue;

    public ConfirmIssueAction(ConversationFormModel state, SelectedItem issue) {
        super(4);
        this.state = state;
        this.issue = issue;
    }

    @Override
    public void execute() {
        state.attachmentField.item = issue;
        state.attachmentField.notifyChanged(state.attachmentField);
        state.formView.J(state.attachmentField);
        // With attachments disabled the button stays hidden whatever the field holds; otherwise
        // the helper check on the field's new value decides.
        if (state.formConfig.attachmentsDisabled) {
            state.attachButton.setVisible(false);
        } else {
            state.attachButton.setVisible(com.helpshift.util.a_2.a(state.attachmentField.getValue()));
        }
    }
}
