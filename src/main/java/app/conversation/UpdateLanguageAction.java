/*
 * Puts the given language text into the language field and saves it as a draft, only when it
 * differs from the field's current text.
 */
package app.conversation;

import storage.DraftStore;
import tasks.BackgroundTask;

public class UpdateLanguageAction extends BackgroundTask {

    public final ConversationFormModel state;
    public final String language;

    public UpdateLanguageAction(ConversationFormModel state, String language) {
        super(4);
        this.state = state;
        this.language = language;
    }

    @Override
    public void execute() {
        String oldLanguage = state.languageField.getText();
        // When the text already matches, neither the field nor the saved draft is touched; the
        // save reads the field's text back after setting it.
        if (!oldLanguage.equals(language)) {
            state.languageField.setText(language);
            ((DraftStore) state.formView.d).saveDraft(state.languageField.getText(), 1);
        }
    }
}
