package model;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.conversation2.ConversationInput;
import app.flow.Message2;

/**
 * One support conversation of a user: its ids, its messages in order, and how many of the
 * support team's messages the user has seen.
 */
public class ConversationData implements ConversationInput {
    public Long localId;
    /** The server's id once the conversation was filed; issueId is the same value. */
    public String serverId;
    public String issueId;
    public String preIssueId;
    public String acid;
    public String userId;
    public final List<Message2> messages = new CopyOnWriteArrayList<>();
    /** Support messages the server had when last fetched, and how many of them were read. */
    public int adminCount;
    public int readCount;

    public void setServerId(String serverId) {
        this.serverId = serverId;
        this.issueId = serverId;
    }

    public boolean isPreIssue() {
        return serverId == null && preIssueId != null;
    }

    public int unreadCount() {
        return Math.max(0, adminCount - readCount);
    }
}
