/*
 * FAQ list message with a pill-style choice input that also tracks which FAQ ids the user has
 * opened. attach binds the execution and app contexts and, when no list was copied in, reloads the
 * ids from the app context's store under "read_faq_" plus messageId. onSuggestionSelected appends
 * the chosen id, writes the list back under that key and then delegates to the parent. attach must
 * run before any selection, because it supplies appContext and, on a newly built step, the list
 * itself.
 */
package app.flow;

import app.conversation2.ConversationInput;
import choice.ChoiceConfig;
import execution.ExecutionContext;
import context.AppContext;
import context.ConversationApi;
import storage.DataStore;
import java.util.ArrayList;
import java.util.List;

public class FaqListStep extends FaqListMessage {

    public ChoiceConfig config;
    public ArrayList<String> faqList;

    public FaqListStep(FaqListStep faqListInputMessage) {
        super(faqListInputMessage);
        // The copy gets a fresh ChoiceConfig and its own ArrayList, so adding ids to the copy
        // leaves the source's list unchanged.
        config = new ChoiceConfig(faqListInputMessage.config);
        // A null list stays null, so attach on the copy still reloads it from the store.
        faqList = faqListInputMessage.faqList != null ? new ArrayList<>(faqListInputMessage.faqList) : null;
    }

    @Override
    public Object duplicate() {
        return new FaqListStep(this);
    }

    @Override
    public Message2 copy() {
        return new FaqListStep(this);
    }

    public FaqListStep(String id, String messageId, String conversationId, long timestamp, SessionContext sessionContext, List<FaqItem> items, String faqId, String chooseLabel, boolean multiselect, String validationTip, String placeholder, List<ChoiceConfig.ChoiceItem> options) {
        // Both constructors fix the type to FAQ_LIST_WITH_OPTION_INPUT and leave faqList null
        // until attach fills it.
        super(id, messageId, conversationId, timestamp, sessionContext, items, faqId, MessageType.FAQ_LIST_WITH_OPTION_INPUT);

        config = new ChoiceConfig(chooseLabel, multiselect, validationTip, placeholder, options, ChoiceConfig.ChoiceStyle.PILL);
    }

    public FaqListStep(String id, String messageId, String conversationId, long timestamp, SessionContext sessionContext, List<FaqItem> items, String faqId, String chooseLabel, boolean multiselect, String validationTip, String placeholder, List<ChoiceConfig.ChoiceItem> options, boolean isRead, String channel) {
        super(id, messageId, conversationId, timestamp, sessionContext, items, faqId, MessageType.FAQ_LIST_WITH_OPTION_INPUT);

        config = new ChoiceConfig(chooseLabel, multiselect, validationTip, placeholder, options, ChoiceConfig.ChoiceStyle.PILL);

        // Sets the inherited read flag and channel, which the shorter constructor leaves
        // untouched.
        this.isRead = isRead;
        this.channel = channel;
    }

    @Override
    public void mergeFrom(Message2 updated){
        super.mergeFrom(updated);
        if(updated instanceof FaqListStep) {
            // The config is taken by reference, so this step and the update share one object
            // afterwards.
            this.config = ((FaqListStep)updated).config;
        }
    }

    @Override
    public void attach(ExecutionContext executionContext, AppContext appContext){
        this.executionContext = executionContext;
        this.appContext = appContext;

        if (faqList == null) {
            this.faqList = new ArrayList<>();
            // Restore the ids of the FAQs already read in this list
            Object object = ((ConversationApi)this.appContext).store.get("read_faq_" + messageId);
            // When the key holds nothing or a non-list value, the empty list from above stays. For
            // messageId "m1", the key is "read_faq_m1".
            if(object instanceof ArrayList){
                faqList = (ArrayList<String>)object;
            }
        }
    }

    @Override
    public AdminTextMessage copyAsText() {
        // Returns a full FaqListStep, so the text copy keeps its config and read list.
        return new FaqListStep(this);
    }

    @Override
    public FaqListMessage copyAsFaqList() {
        return new FaqListStep(this);
    }

    @Override
    public void onSuggestionSelected(ConversationInput conversationInputView, DataStore dataStore, String id, String label) {
        // Remember at most 10 read FAQ ids
        if(faqList.size()<10) {
            // With 9 ids stored, the size check passes and the list grows to 10; from then on new
            // ids are neither added nor stored.
            faqList.add(id);
            ((ConversationApi)appContext).store.put("read_faq_" + messageId, faqList);
        }
        // Runs whether or not the id was recorded.
        super.onSuggestionSelected(conversationInputView, dataStore, id, label);
    }
}
