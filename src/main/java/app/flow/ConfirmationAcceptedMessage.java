/*
 * Sends a confirmation-accepted step to the server as a message that cannot be replied to.
 * performSend checks the conversation, fills the params with type "ca", and sends them through the
 * overridden sendRequest and the interceptor chain from buildRequest. It then takes the server id
 * and metadata from the parsed reply and saves the message. Every ApiException is rethrown after
 * one side step: an expired reopen sets send status 3, and auth token errors go to the session's
 * auth manager.
 */
package app.flow;

import app.conversation2.ConversationInput;
import datastore.DataStore;
import decoding.ResponseDecoder;
import encoding.RequestEncoder;
import exceptions.ApiError;
import exceptions.ApiErrorType;
import exceptions.ApiException;
import java.util.Map;
import java.util.Objects;
import model.ConversationData;
import app.network.Interceptor;
import app.network.PendingUpdateManager;
import app.network.PostRequest;
import app.network.ResponseValidator;
import app.network.RetriableStatusFilter;
import platform.ConversationApi;
import platform.ConversationParser;
import net.rentarex.RequestPage;
import app.util2.ViewUtils;

public class ConfirmationAcceptedMessage extends AbstractSendMessage {
    public ConfirmationAcceptedMessage(final ConfirmationAcceptedMessage other) {
        super(other);
    }

    public ConfirmationAcceptedMessage(final String mid, final String body, final long createdAt,
                                       SessionContext context, final int status) {
        super(mid, body, createdAt, context, false, StepType.CONFIRMATION_ACCEPTED, status);
    }

    @Override
    public Object copy() {
        return new ConfirmationAcceptedMessage(this);
    }

    @Override
    public Message2 copyMessage() {
        return new ConfirmationAcceptedMessage(this);
    }

    @Override
    public boolean canReply() {
        return false;
    }

    /**
     * Each stage wraps the one built before it, so the returned ResponseValidator is the outermost
     * wrapper and PostRequest is the innermost. ConfirmationRejectedMessage builds the same chain,
     * so a change here is likely needed there too.
     */
    @Override
    public Interceptor buildRequest(final String type) {
        PostRequest postRequest = new PostRequest(type, context, appContext);
        // The route type and createdAt are both passed to PendingUpdateManager, with createdAt as
        // a decimal string, e.g. 1700000000000 becomes "1700000000000".
        PendingUpdateManager pendingUpdates = new PendingUpdateManager(postRequest, appContext, new ResponseDecoder(),
                type, String.valueOf(createdAt));
        androidx.appcompat.widget.i_2 firstStage = new androidx.appcompat.widget.i_2(pendingUpdates, appContext, 17);
        ResponseValidator innerValidator = new ResponseValidator(firstStage, 0);
        RetriableStatusFilter innerFilter = new RetriableStatusFilter(innerValidator, 1);
        androidx.appcompat.widget.i_2 secondStage = new androidx.appcompat.widget.i_2(innerFilter, appContext, 16);
        RequestEncoder encoder = new RequestEncoder(secondStage);
        RetriableStatusFilter outerFilter = new RetriableStatusFilter(encoder, 0);
        return new ResponseValidator(outerFilter, 1);
    }

    @Override
    public RequestPage sendRequest(final String url, Map<String, String> params) {
        try {
            return super.sendRequest(url, params);
        } catch(ApiException e) {
            // Only the reopen-expired error changes local state. Status 3 is recorded first, then
            // the same exception is rethrown, so callers still see the failure.
            if (e.error == ApiError.CONVERSATION_REOPEN_EXPIRED) {
                setSendStatus(3);
            }
            throw e;
        }
    }

    @Override
    public void performSend(DataStore store, final ConversationInput ca) {
        ConversationData cd = (ConversationData)ca;
        // When the issueId check passes, the send is refused before any params are built or any
        // request is made. The exception text calls this pre-issue mode.
        if (com.helpshift.util.a_2.a(cd.issueId)) {
            // This is a programmer error.
            throw new UnsupportedOperationException("ConfirmationAcceptedMessageDM send called with conversation in pre issue mode.");
        }

        Map<String, String> params = ViewUtils.buildMetadata(store);
        params.put("body", this.body);
        params.put("type", "ca");
        // For this step type, refers is always sent as an empty string.
        params.put("refers", "");

        try {
            RequestPage res = sendRequest(buildUrl(ca), params);
            // Throws NullPointerException before parsing if appContext is null, since it is cast
            // and used for the save below.
            Objects.requireNonNull((ConversationApi)appContext);
            Message2 m = new ConversationParser().parseAcceptedMessage(res.label);
            updateFrom(m);
            // serverId and metadata are copied after updateFrom, so the saved message carries the
            // server's values for both.
            this.serverId = m.serverId;
            this.metadata = m.metadata;
            ((ConversationApi)appContext).getMessageStore().saveMessage(this);
        } catch(ApiException e) {
            ApiErrorType error = e.error;
            // Both token errors go to the auth manager together with the store. Any other
            // ApiException is only rethrown.
            if (error == ApiError.INVALID_AUTH_TOKEN || error == ApiError.AUTH_TOKEN_NOT_PROVIDED) {
                context.authManager.handleAuthError(store, error);
            }
            throw e;
        }
    }
}
