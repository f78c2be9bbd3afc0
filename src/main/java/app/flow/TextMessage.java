/*
 * Holds a user text message that posts itself to the conversation endpoint and tracks delivery in
 * state, notifying observers when that value changes. send returns early for messages already in
 * flight, picks the pre-issue or issue URL, and merges buildParams with metadata, body, type and
 * refers. On success it takes the server id and metadata, saves, notifies, posts MESSAGE_ADDED and
 * tracks the body. getType, getRefers, buildParams and parseResponse are overridable hooks that
 * shape the payload and the reply. Most failures mark the message for retry, but only while it has
 * no server id.
 */
package app.flow;

import app.conversation2.ConversationInput;
import datastore.DataStore;
import events.ConversationEvent;
import errors.ApiError;
import errors.ApiErrorType;
import errors.ApiException;
import api.RequestBody;
import java.text.ParseException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import model.ConversationData;
import app.network.ResponseValidator;
import platform.ConversationApi;
import platform.ConversationParser;
import net.rentarex.RequestPage;
import display.ViewUtils;

public class TextMessage extends Message2 {
    // 1: needs retry, 2: waiting to send, 3: sending, 4: sent
    public int state;

    public TextMessage(final TextMessage other) {
        super(other);
        state = other.state;
    }

    public TextMessage(final String mid, final String body, final long createdAt,
                       SessionContext context) {
        super(mid, body, createdAt, context, false, StepType.USER_TEXT);
    }

    public TextMessage(final String mid, final String body, final long createdAt,
                       SessionContext context, final StepType type) {
        super(mid, body, createdAt, context, false, type);
    }

    @Override
    public Object copy() {
        return copyText();
    }

    @Override
    public Message2 copyMessage() {
        return copyText();
    }

    public TextMessage copyText() {
        return new TextMessage(this);
    }

    @Override
    public boolean canReply() {
        return true;
    }

    public String getType() { return "txt"; }
    public String getRefers() { return ""; }

    public Map<String, String> buildParams() throws ParseException {
        return new HashMap<>();
    }

    public TextMessage parseResponse(RequestPage res) {
        Objects.requireNonNull((ConversationApi)appContext);
        TextMessage m2 = new ConversationParser().parseTextMessage(res.label);
        return m2;
    }

    public void send(DataStore store, ConversationInput ca) {
        // Only states 1 and the initial 0 get past this guard. State 2 blocks sending until
        // updateOnNetwork sets 1.
        if (state == 3 || state == 4 || state == 2) {
            return; // Already sending, sent, or waiting to be sent.
        }
        // State 3 is set before any network work, so a second send during this one returns at the
        // guard.
        setState(3);

        ConversationData cd = (ConversationData)ca;
        String url;
        if (cd.isPreIssue()) {
            url = buildPreIssueUrl(cd);
        } else {
            url = buildUrl(cd);
        }

        Map<String, String> params;
        try {
            // Subclass params come first, so a subclass entry with the same key as metadata, body,
            // type or refers is overwritten.
            params = buildParams();
            params.putAll(ViewUtils.buildMetadata(store));
            params.put("body", this.body);
            params.put("type", this.getType());
            params.put("refers", this.getRefers());
            RequestBody requestBody = new RequestBody(params);

            RequestPage res = ((ResponseValidator)buildRequest(url)).proceed(requestBody);
            TextMessage m2 = parseResponse(res);
            // state is assigned directly here, without setState. The setChanged and
            // notifyObservers after the save report the change.
            state = 4;

            updateFrom(m2);
            this.serverId = m2.serverId;
            this.metadata = m2.metadata;
            ((ConversationApi)appContext).getMessageStore().saveMessage(this);

            setChanged();
            notifyObservers();

            HashMap<String, Object> event = new HashMap<>();
            // id and acid are added only when they pass the check. type is always "txt", whatever
            // getType returns.
            if (com.helpshift.util.a_2.d(cd.issueId)) {
                event.put("id", cd.issueId);
            }
            event.put("type", "txt");
            if (com.helpshift.util.a_2.d(cd.acid)) {
                event.put("acid", cd.acid);
            }
            context.eventBus.post(ConversationEvent.MESSAGE_ADDED, event);

            context.messageAnalytics.track(this.body);
        } catch(ApiException e) {
            ApiErrorType error = e.error;
            if (error == ApiError.INVALID_AUTH_TOKEN || error == ApiError.AUTH_TOKEN_NOT_PROVIDED) {
                // Auth errors mark the message failed before the auth manager runs.
                markFailed();
                context.authManager.handleAuthError(store, e.error);
            } else if (error != ApiError.CONVERSATION_ARCHIVED && error != ApiError.USER_PRE_CONDITION_FAILED) {
                markFailed();
            }
            // Every ApiException and ParseException leaves send through ApiException.wrap.
            throw ApiException.wrap(e);
        } catch(ParseException e) {
            markFailed();
            throw ApiException.wrap(e);
        }
    }

    /**
     * Observers hear only real changes, e.g. setState(1) while state is already 1 does nothing.
     */
    public void setState(int value) {
        int old = state;
        state = value;
        if (old != state) {
            setChanged();
            notifyObservers();
        }
    }

    public final void markFailed() {
        // If this was sent successfully and some updates are failing, we do not want to
        // mark it as needing a retry.
        if(com.helpshift.util.a_2.a(serverId)){
            setState(1);
        }
    }

    public void updateOnNetwork(boolean isNetworkAvailable) {
        // A message that already has a server id counts as sent.
        if(com.helpshift.util.a_2.a(serverId)) {
            // An in-flight send (state 3) is left alone. Otherwise an available network gives 1,
            // which send accepts, and no network gives 2, which send rejects.
            if(state == 3) {
                return;
            } else if(isNetworkAvailable) {
                setState(1);
            } else {
                setState(2);
            }
        } else{
            setState(4);
        }
    }
}
