package data;

import model.ConversationData;

import database.IssueStore;

/**
 * The conversation rows of the support database, looked up by server id.
 */
public class ConversationStore {
    public final IssueStore issueStore;

    public ConversationStore(IssueStore issueStore) {
        this.issueStore = issueStore;
    }

    public synchronized ConversationData getByServerId(String serverId) {
        return issueStore.readConversation("server_id = ?", new String[]{serverId});
    }
}
