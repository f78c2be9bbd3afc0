/*
 * Sends a confirmation-rejected step to the server as a message the user can still reply to.
 * performSend checks the conversation and sends params with type "ncr" through the overridden
 * sendRequest and the interceptor chain from buildRequest. It parses the reply, takes the server
 * id and metadata, notifies observers and then saves. Every ApiException is rethrown after one
 * side step: an expired reopen sets send status 3, and auth token errors go to the session's auth
 * manager.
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

public class ConfirmationRejectedMessage extends AbstractSendMessage {
    public ConfirmationRejectedMessage(final ConfirmationRejectedMessage other) {
        super(other);
    }

    public ConfirmationRejectedMessage(final String mid, final String body, final long createdAt,
                                       SessionContext context, final int status) {
        super(mid, body, createdAt, context, false, StepType.CONFIRMATION_REJECTED, status);
    }

    @Override
    public Object copy() {
        return new ConfirmationRejectedMessage(this);
    }

    @Override
    public Message2 copyMessage() {
        return new ConfirmationRejectedMessage(this);
    }

    /**
     * Unlike the accepted step, this message allows a reply.
     */
    @Override
    public boolean canReply() {
        return true;
    }

    /**
     * Builds the same chain as ConfirmationAcceptedMessage. Each stage wraps the previous one, so
     * the returned ResponseValidator is outermost and PostRequest is innermost.
     */
    @Override
    public Interceptor buildRequest(final String type) {
        PostRequest postRequest = new PostRequest(type, context, appContext);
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
            // Status 3 is set only for an expired reopen. The exception is then rethrown
            // unchanged, so performSend's catch still runs.
            if (e.error == ApiError.CONVERSATION_REOPEN_EXPIRED) {
                setSendStatus(3);
            }
            throw e;
        }
    }

    @Override
    public void performSend(DataStore store, final ConversationInput ca) {
        ConversationData cd = (ConversationData)ca;
        // When the issueId check passes, the send is refused before any params or request are
        // built. The exception text calls this pre-issue mode.
        if (com.helpshift.util.a_2.a(cd.issueId)) {
            // This is a programmer error.
            throw new UnsupportedOperationException("ConfirmationRejectedMessageDM send called with conversation in pre issue mode.");
        }

        Map<String, String> params = ViewUtils.buildMetadata(store);
        params.put("body", this.body);
        // "ncr" is the only value that differs from the accepted step's params. refers stays
        // empty.
        params.put("type", "ncr");
        params.put("refers", "");

        try {
            RequestPage res = sendRequest(buildUrl(ca), params);
            // Throws NullPointerException before parsing if appContext is null, since it is cast
            // to ConversationApi for the save.
            Objects.requireNonNull((ConversationApi)appContext);
            Message2 m = new ConversationParser().parseRejectedMessage(res.label);
            updateFrom(m);
            // serverId and metadata are copied after updateFrom, so the server's values are the
            // ones that get notified and saved.
            this.serverId = m.serverId;
            this.metadata = m.metadata;

            // Observers are told of the new server data before it is saved. The accepted step
            // saves without notifying.
            setChanged();
            notifyObservers();

            ((ConversationApi)appContext).getMessageStore().saveMessage(this);
        } catch(ApiException e) {
            ApiErrorType error = e.error;
            // Token errors are handed to the auth manager with the store. All ApiExceptions, these
            // included, are rethrown.
            if (error == ApiError.INVALID_AUTH_TOKEN || error == ApiError.AUTH_TOKEN_NOT_PROVIDED) {
                context.authManager.handleAuthError(store, error);
            }
            throw e;
        }
    }
}
