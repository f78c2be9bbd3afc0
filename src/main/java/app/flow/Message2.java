/*
 * Holds a support message's state: its text, times and author, its local and server ids, a hidden
 * flag, metadata, and the two contexts its network calls need. Subclasses supply copy, and
 * copyMessage casts that result back to Message2. setDependencies must run before buildRequest,
 * because the PostRequest is built from the context and appContext fields, which stay null until
 * then. updateFrom takes only the text and times from a server copy, so local ids, author, hidden
 * and metadata keep their values.
 */
package app.flow;

import java.util.Map;
import java.util.Observable;

import app.network.Interceptor;
import app.network.PostRequest;
import app.network.ResponseValidator;
import app.network.RetriableStatusFilter;
import execution.ExecutionContext;
import model.ConversationData;
import platform.AppContext;

/**
 * A message of a support conversation. Observers are told when its delivery state changes.
 * body is the text; createdAt and epochTime are when it was written.
 */
public abstract class Message2 extends Observable {
    public String messageId;
    public String serverId;
    public String body;
    public String createdAt;
    public long epochTime;
    public MessageContext author;
    public final boolean isAdmin;
    public final Enum<?> type;
    public Long localId;
    public Long conversationLocalId;
    public boolean hidden;
    public Map<String, String> metadata;
    public ExecutionContext context;
    public AppContext appContext;

    public Message2(String body, String createdAt, long epochTime, MessageContext author, boolean isAdmin, Enum<?> type) {
        this.body = body;
        this.createdAt = createdAt;
        this.epochTime = epochTime;
        this.author = author;
        this.isAdmin = isAdmin;
        this.type = type;
    }

    public Message2(Message2 other) {
        this(other.body, other.createdAt, other.epochTime, other.author, other.isAdmin, other.type);
        messageId = other.messageId;
        serverId = other.serverId;
        localId = other.localId;
        conversationLocalId = other.conversationLocalId;
        hidden = other.hidden;
        // The map reference is shared, not copied, so a change made through either message shows
        // in both.
        metadata = other.metadata;
        context = other.context;
        appContext = other.appContext;
    }

    public abstract Object copy();

    public Message2 copyMessage() {
        return (Message2) copy();
    }

    public void setDependencies(ExecutionContext context, AppContext appContext) {
        this.context = context;
        this.appContext = appContext;
    }

    public boolean canReply() {
        return false;
    }

    public boolean showsTimestamp() {
        // These are defaults that a subclass overrides to change reply or timestamp behaviour.
        return true;
    }

    /** Takes the server's text and times. */
    public void updateFrom(Message2 other) {
        body = other.body;
        createdAt = other.createdAt;
        epochTime = other.epochTime;
    }

    /** POST to the path; non-retriable statuses and any other non-2xx status throw. */
    public Interceptor buildRequest(String path) {
        PostRequest request = new PostRequest(path, context, appContext);
        // The PostRequest sits innermost, wrapped first by a ResponseValidator, then by the
        // filter, then by a second ResponseValidator.
        return new ResponseValidator(new RetriableStatusFilter(new ResponseValidator(request, 0), 0), 1);
    }

    public String buildUrl(ConversationData data) {
        // A serverId of 42 gives /issues/42/messages/, and string concatenation turns a null id
        // into the text null.
        return "/issues/" + data.serverId + "/messages/";
    }

    public String buildPreIssueUrl(ConversationData data) {
        return "/preissues/" + data.preIssueId + "/messages/";
    }
}
