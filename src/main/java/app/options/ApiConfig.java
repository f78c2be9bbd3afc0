/*
 * Plain holder of support-screen options: two text fields, nine Boolean flags and a contact-us
 * mode. All are public and boxed, so each may be left null.
 */
package app.options;

/**
 * Options of a support screen, applied by Core.updateSettings.
 */
public class ApiConfig {
    public String conversationPrefillText;
    public String initialUserMessageToAutoSendInPreissue;
    public Boolean fullPrivacy;
    public Boolean hideNameAndEmail;
    public Boolean requireEmail;
    public Boolean showSearchOnNewConversation;
    public Boolean gotoConversationAfterContactUs;
    public Boolean showConversationResolutionQuestion;
    public Boolean showConversationInfoScreen;
    public Boolean enableTypingIndicator;
    public Boolean enableDefaultConversationalFiling;
    public ContactUsOption enableContactUs;

    public enum ContactUsOption {
        /**
         * The stored ints equal the declaration order, 0 through 3; getValue returns this field
         * rather than ordinal(), so reordering the constants would not change the numbers.
         */
        ALWAYS(0), NEVER(1), AFTER_VIEWING_FAQS(2), AFTER_MARKING_ANSWER_UNHELPFUL(3);

        private final int value;

        ContactUsOption(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
