/*
 * Holds an admin message that carries a list of FAQ suggestions, plus two pieces of per-message
 * state: the chosen suggestion's publish id and whether a read receipt has gone out. When the user
 * selects a suggestion, onSuggestionSelected may store the id and save the message, then calls
 * sendReadReceipt while the message is unread. sendReadReceipt posts the conversation, message and
 * publish ids to /faqs_suggestion_read/. It sets read after a success or a non-retriable failure.
 * Every copy path builds a new FaqListMessage through the copy constructor.
 */
package app.flow;

import app.conversation2.ConversationInput;
import copying.Copyable;
import copying.ListCopier;
import datastore.DataStore;
import decoding.ResponseDecoder;
import exceptions.ApiError;
import exceptions.ApiException;
import http.RequestBody;
import java.util.List;
import java.util.Map;
import model.ConversationData;
import app.network.PendingUpdateManager;
import app.network.PostRequest;
import app.network.ResponseValidator;
import app.network.RetriableStatusFilter;
import platform.ConversationApi;
import app.util2.ViewUtils;

public class FaqListMessage extends AdminTextMessage {
    /**
     * A single suggestion with three final fields. copy builds a new item holding the same string
     * references.
     */
    public static final class FaqItem implements Copyable {
        public final String itemId;
        public final String title;
        public final String body;

        public FaqItem(final String itemId, final String title, final String body) {
            this.itemId = itemId;
            this.title = title;
            this.body = body;
        }

        public FaqItem(final FaqItem other) {
            this.itemId = other.itemId;
            this.title = other.title;
            this.body = other.body;
        }

        @Override
        public Object copy() {
            return new FaqItem(this);
        }
    }

    /**
     * Replaced by reference in updateFrom, so after an update this list can be shared with the
     * source message.
     */
    public List<FaqItem> faqs;

    /**
     * read stays false and faqPublishId stays "" unless the nine-argument constructor or the copy
     * constructor sets them.
     */
    public boolean read = false;
    public String faqPublishId = "";
    public final String sectionId;

    public FaqListMessage(final FaqListMessage other) {
        super(other);
        // faqs goes through ListCopier, while the other fields are assigned directly from the
        // source.
        this.faqs = ListCopier.copy(other.faqs);
        this.read = other.read;
        this.faqPublishId = other.faqPublishId;
        this.sectionId = other.sectionId;
    }

    public FaqListMessage(final String mid, final String body,
                          final String serverId, final long issuedAt,
                          final SessionContext context,
                          final List<FaqItem> faqs, final String sectionId) {
        // This constructor and the step-type one leave read and faqPublishId at their defaults.
        super(mid, body, serverId, issuedAt, context, StepType.FAQ_LIST);
        this.faqs = faqs;
        this.sectionId = sectionId;
    }

    public FaqListMessage(final String mid, final String body,
                          final String serverId, final long createdAt,
                          final SessionContext context,
                          final List<FaqItem> faqs, final String sectionId,
                          final boolean read, final String faqPublishId) {
        super(mid, body, serverId, createdAt, context, StepType.FAQ_LIST);
        this.faqs = faqs;
        this.read = read;
        this.faqPublishId = faqPublishId;
        this.sectionId = sectionId;
    }

    public FaqListMessage(final String mid, final String body,
                          final String serverId, final long createdAt,
                          final SessionContext context,
                          final List<FaqItem> faqs, final String sectionId,
                          final StepType stepType) {
        // Lets a caller choose the step type instead of FAQ_LIST, while keeping the FAQ list
        // fields.
        super(mid, body, serverId, createdAt, context, stepType);
        this.faqs = faqs;
        this.sectionId = sectionId;
    }

    /**
     * copy, copyMessage and copyAsText all route here, so each copy stays a FaqListMessage with
     * its faqs, read flag and publish id.
     */
    @Override
    public Object copy() {
        return copyAsFaqList();
    }

    @Override
    public Message2 copyMessage() {
        return copyAsFaqList();
    }

    @Override
    public void updateFrom(Message2 message) {
        super.updateFrom(message);
        // Only another FaqListMessage replaces faqs. Other message types update just the fields
        // handled by the superclass.
        if (message instanceof FaqListMessage) {
            this.faqs = ((FaqListMessage)message).faqs;
        }
    }

    @Override
    public AdminTextMessage copyAsText() {
        return copyAsFaqList();
    }

    public FaqListMessage copyAsFaqList() {
        return new FaqListMessage(this);
    }

    public void onSuggestionSelected(ConversationInput ca, DataStore store, String title, String id) {
        // Exits when faqPublishId fails the check and read is already true, so no save and no
        // receipt happen.
        if (!com.helpshift.util.a_2.a(faqPublishId) && read) {
            return;
        }

        // When faqPublishId passes the check, the selected id is stored and saved before any
        // receipt is tried. A failed receipt therefore still leaves the id recorded.
        if (com.helpshift.util.a_2.a(faqPublishId)) {
            this.faqPublishId = id;
            ((ConversationApi)appContext).getMessageStore().saveMessage(this);
        }
        if (!read) {
            sendReadReceipt(ca, store);
        }
    }

    public void sendReadReceipt(ConversationInput ca, DataStore store) {
        // Returns without a request when faqPublishId passes this check, leaving read unchanged.
        if (com.helpshift.util.a_2.a(faqPublishId)) {
            return;
        }

        Map<String, String> params = ViewUtils.buildMetadata(store);
        final ConversationData cd = (ConversationData)ca;

        // Exactly one of preissue_id or issue_id is sent, chosen by the conversation's pre-issue
        // state.
        if (cd.isPreIssue()) {
            params.put("preissue_id", cd.preIssueId);
        } else {
            params.put("issue_id", cd.issueId);
        }
        params.put("message_id", serverId);
        params.put("faq_publish_id", faqPublishId);

        PostRequest postRequest = new PostRequest("/faqs_suggestion_read/", this.context, appContext);
        // This chain is shorter than the one used by the confirmation messages, and has no
        // RequestEncoder. The pending update is keyed by the route and this message's serverId.
        PendingUpdateManager pendingUpdates = new PendingUpdateManager(postRequest, appContext, new ResponseDecoder(),
                "/faqs_suggestion_read/", serverId);
        androidx.appcompat.widget.i_2 firstStage = new androidx.appcompat.widget.i_2(pendingUpdates, appContext, 17);
        RetriableStatusFilter filter = new RetriableStatusFilter(firstStage, 0);
        ResponseValidator validator = new ResponseValidator(filter, 1);

        try {
            validator.proceed(new RequestBody(params));
            // read is set and saved only after proceed returns without throwing.
            read = true;
            ((ConversationApi)appContext).getMessageStore().saveMessage(this);
        } catch(ApiException e) {
            // Any other ApiException propagates with read still false, so a later selection or
            // call sends the receipt again.
            if (e.error == ApiError.NON_RETRIABLE) {
                // Non-retriable failure: mark as read so it is not sent again.
                read = true;
                ((ConversationApi)appContext).getMessageStore().saveMessage(this);
            } else {
                throw e;
            }
        }
    }
}
